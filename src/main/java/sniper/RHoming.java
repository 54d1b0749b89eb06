/*
 * Bullet that re-aims with getRad(x,y) every second frame at its stored speed, cycles rainbow
 * colours, and expires at cnt 100.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class RHoming extends Bullet{
	
    FlowString fs;
    int BSpd;

    RHoming(int x,int y,double rad,int spd){
    	super(x,y,rad,spd);
    	fs=new FlowString();BSpd=spd;
		setParam(20,20,18,18,5,0);
		fs.setRGBGrad(40,40,40);
		fs.rainbowOK(true);
    }

	void myMove(){
		if(cnt%2==0)getSpd(getRad(x,y),BSpd);
		fs.move();
		if(cnt==100) energy=0;
	}
	void burst(Graphics g){
		Useful.fillOval(g,x,y,size_x>>1);
		// The burst shrinks 3 per frame; a size of 20 draws 7 frames before ending.
		size_x-=3;
		if(size_x<0)cnt=100;
	}
	
	void myPaint(Graphics g){
		g.setColor(fs.getColor());
		// Two XOR fills of one colour cancel where they overlap, leaving a ring.
		g.setXORMode(new Color(0,0,0));
		Useful.fillOval(g,x,y,10);
		Useful.fillOval(g,x,y,6);
        	g.setPaintMode();	
	}
}
