/*
 * Rainbow barrier enemy that sheds 1 from spd_y every second frame, is killed when its boss's
 * energy runs out, and dies by itself at cnt 300.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class RShield extends Enemy{
	
	Enemy boss;
	FlowString fs;	

    RShield(int x,int y){
    	super(x,y,80);
    	setParam(50,10,50,20,0,0,0);
    	fs=new FlowString();
		fs.rainbowOK(true);
		fs.setRGBGrad(30,30,30);
    }

	void myMove(){
		if(spd_y>0&&cnt%2==0) spd_y--;
		if(boss!=null)if(boss.energy<=0) kill();
		if(cnt==300) die();
		fs.move();
	}
	void burst(Graphics g){
		g.setColor(Color.white);
		// The burst circle shrinks as cnt rises 2 per frame, ending once cnt exceeds size_y.
		int pow=size_y+5-cnt;
		Useful.fillOval(g,x,y,pow);
		cnt+=2;
		if(cnt>size_y) cnt=100;
		
	}	
	void myPaint(Graphics g){
		g.setColor(fs.getColor());
		Useful.fillRect(g,x,y,size_x,size_y);		
	}
}
