/*
 * Enemy that drops for a few frames, then at cnt 10 turns toward the screen's center and fires
 * along that heading. Its wing and body polygons stay centered on the origin: they are shifted to
 * x,y only while painting, so rotate turns them about the ship's center.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Swallow extends Enemy{

	int[][]wing={
		{0,8,15,0,-15,-8},
		{7,3,-15,0,-15,3}
	};
	int[][]body={
		{0,-5,0,5,0},
		{-12,11,15,11,10}
	};

	int shot_x;
	int shot_y;

	double rad;
	
	Swallow(int x){
		super(x,-13,1);
		setParam(26,26,26,26,20,2,80);

		shot_type=3;
		spd_y=8;
		rad=Math.PI/2;
	}
	
	void myMove(){
		// No shots for the first five frames.
		if(cnt<5) return;
		if(cnt==10){
			// turn toward the center of the screen
			if(x>WIDTH>>1) rad=Math.PI*0.625;
			else rad=Math.PI*0.375;
			getSpd(rad,10);
			// Muzzle point 15 pixels ahead along the new heading.
			shot_x=(int)(15*Math.cos(rad));
			shot_y=(int)(15*Math.sin(rad));
			rotate(body,rad-Math.PI/2);
			rotate(wing,rad-Math.PI/2);
		}
		shot(x+shot_x,y+shot_y,rad);
	}
	void myPaint(Graphics g){
		g.setColor(new Color(200,200,200));
		getShape(wing,x,y);
		g.fillPolygon(wing[0],wing[1],6);
		g.setColor(Color.white);
		getShape(body,x,y);
		g.fillPolygon(body[0],body[1],4);
		g.setColor(Color.red);
		Useful.fillOval(g,body[0][4],body[1][4],2);
		// Shifting back restores origin-centered shapes for the next paint.
		getShape(wing,-x,-y);
		getShape(body,-x,-y);
	}
}
