/*
 * Enemy descending at 3 px per frame that calls shot from both ends every move, left at π and
 * right at 0.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class RPipe extends Enemy{
		
    RPipe(int x){
    	super(x,-14,20);
    	setParam(58,28,50,28,30,0,500);
    	cnt=1;spd_y=3;Btype=12;
    }

	void myMove(){
		shot(x-31,y,Math.PI); 
		shot(x+31,y,0);
	}
	void myPaint(Graphics g){
		g.drawImage(image[8],x-(size_x>>1),y-(size_y>>1),app);
		g.setColor(new Color(170,0,0));
		// cnt>>1 makes the red dot swing ±3 px slowly.
		Useful.fillOval(g,x+(int)(3*Math.sin(cnt>>1)),y+7,4);
	}
}
