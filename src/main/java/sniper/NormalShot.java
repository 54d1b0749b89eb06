/*
 * Bullet whose type -1 state is turned, on its next move, into a reversed type 0 shot: it flips
 * direction, steps once, sets damage 3 and advances its image.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class NormalShot extends Bullet{
	
    NormalShot(int x,int y,double rad,int spd,int type){
    	super(x,y,rad,spd);
		Btype=type;
        setParam(6,16,6,14,1,0);
        till_no_damage=-1;	
    }
	
	void myMove(){
		if(Btype==-1){
			Btype=0;img_num++;damage=3;
			spd_x*=-1;spd_y*=-1;x+=spd_x;y+=spd_y;
		}	
	}
	
	void burst(Graphics g){
		g.setColor(Color.blue.brighter());
		int pow=cnt+1;
		int A=pow*4,B=pow*4;
		for(int i=0;i<4;i++){
			Useful.fillOval(g,(int)(A*Math.cos(CHOKKAKU*i))+x,(int)(B*Math.sin(CHOKKAKU*i))+y,1);
		}
		// Three burst frames draw four dots at radii 4, 8 and 12; at cnt 2 it jumps to 100 to end
		// the burst.
		if(cnt++==2)cnt=100;
	}
}
