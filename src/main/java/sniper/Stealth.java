/*
 * Enemy that sinks, steps sideways away from a nearby ray_x and fades in from black. It fires
 * straight down from a random point across its width only once brightness reaches 170.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Stealth extends Enemy{

	int[][]body={
		{-28,0,28,25,0,-25},
		{-13,-4,-13,4,13,4}
	};
	int R;	// brightness, fades in up to 170

	int yy=HEIGHT/3;

	Stealth(int x){
		super(x,0,30);
		setParam(56,26,56,26,0,14,650);
		spd_y=1;
		Btype=15;
		getShape(body,x,y);
	}
	
	void myMove(){
		if(ray_x>-100){
			if(Math.abs(x-ray_x)<13+(size_x>>1)){
				if(x>ray_x){
					spd_x=4;
				}
				else spd_x=-4;
			}
			else spd_x=0;
		}
		if(y>yy) spd_y++;
		R+=5;
		// Above 140 the net gain is 3 per frame: 140→143→…→167→170, which sets bullet_freq; later
		// frames overshoot to 173 and clamp back to 170.
		if(R>140) R-=2;
		if(R>170) R=170;
		else if(R==170) bullet_freq=3;

		if(bullet_freq!=0) shot(rand.nextInt()%(size_x>>1)+x,y,Math.PI/2);
		getShape(body,spd_x,spd_y);
	}
	void myPaint(Graphics g){
		g.setColor(new Color(R,R,R));
		g.fillPolygon(body[0],body[1],6);
		g.setColor(new Color(R,0,0));
		Useful.fillOval(g,x,y+7,5);
		g.setColor(Color.white);
		Useful.fillOval(g,x-2,y+5,2);
	}
}
