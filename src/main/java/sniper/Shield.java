/*
 * A yellow half-disc guard that dies once its assigned boss has no energy left. It is drawn in XOR
 * mode, so it mixes with the colours beneath instead of covering them.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Shield extends Enemy
{
	Enemy boss;
 	Shield(int x_,int y_)
	{
		super(x_,y_,1);
		setParam(50,30,38,14,0,0,0);
	}
	void myMove()
	{
		if (boss!=null)
		{
			if (boss.energy <=0 )
				kill();
		}
	}
	void burst(Graphics g)
	{
		g.setColor(Color.white);
		Useful.fillOval(g,x,y,15-cnt);
		cnt+=2;
		// The white flash shrinks by 2 per tick, and cnt is set to 100 once it passes 14.
		if (cnt > 14)
			cnt=100;
	}
	void myPaint(Graphics g)
	{
		g.setXORMode(new Color(0,0,0));
		g.setColor(Color.yellow);
		Useful.fillArc(g,x,y-10,size_x/2,size_y/2,180,180);
		Useful.fillArc(g,x,y-10,size_x/2,size_y/4,180,180);
		g.setPaintMode();
	}
}
