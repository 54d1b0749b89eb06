/*
 * Bullet that toggles every frame between extent 18 drawn yellow and extent 10 drawn blue, painted
 * as a circle two pixels wider.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class WinkB extends Bullet{
	
	WinkB(int x,int y,double rad,int spd){
		super(x,y,rad,spd);
		setParam(20,20,0,0,7,0);
	}

	void myMove(){
		if(cnt%2==1){
			max_y=18;
			max_x=18;
		}
		else{
			max_y=10;
			max_x=10;
		}
	}
	void burst(Graphics g){
		whiteBurst(g);
	}
	void myPaint(Graphics g){
		if(cnt%2==1) g.setColor(Color.yellow);
		else g.setColor(Color.blue);
		Useful.fillOval(g,x,y,max_x+2);
	}
}
