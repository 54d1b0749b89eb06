/*
 * A turret that brightens by 15 per tick for its first 18 ticks, fires while fully lit, dims after
 * tick 30 and removes itself when dark. Its inner dot sits 8 pixels out along getRad().
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Shooter extends Enemy
{
	int c=0;
	Shooter(int x,int y)
	{
		super(x,y,30);
		setParam(40,40,36,36,2,10,5000);
		Btype=17;
		shot_type=2;
	}
	void myMove()
	{
		// Fade in, fire while fully lit, then fade out and vanish.
		if (cnt < 18)
			c+=15;
		// Capping at 255 keeps c a multiple of 15, so fading out lands exactly on 0 and the kill
		// test matches.
		if (c > 255)
			c=255;
		if (c == 255)
			shot();
		if (cnt > 30)
			c-=15;
		if (c == 0)
			kill();
	}
	void myPaint(Graphics g)
	{
		double t=getRad();
		g.setColor(new Color(c,c>>1,0));
		Useful.fillOval(g,x,y,size_x>>1);
		g.setColor(new Color(c,0,0));
 		Useful.fillOval(g,x+(int)(8*Math.cos(t)),y+(int)(8*Math.sin(t)),size_x>>2);
	}
}
