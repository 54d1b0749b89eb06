/*
 * Enemy that orbits with radius HALF_W around a point 50 px below the screen centre, fires twice,
 * then wanders and bounces inside the screen until its energy is zeroed at cnt 170.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class PlantBall extends Enemy{
	
	double rad,rrad;
	boolean go_FLG;

	
    PlantBall(int x,int y,double r){
    	super(x,y,50);
		setParam(30,30,26,26,1,6,0);
		rrad=r;Btype=23;rad=-CHOKKAKU;img_num=16;
    }
	void shot(int dami){
		super.shot(x,y,getRad(x,y,my_x,my_y-20));
	}
	void shot(){
		// No shot when the player is within 140 px on both axes.
		if(Math.abs(x-my_x)<140&&Math.abs(y-my_y)<140) return;
		super.shot();	
	}
	
	void myMove(){
		if(!go_FLG){
			rad+=rrad;
			x=(int)(HALF_W*Math.cos(rad))+HALF_W;
			y=(int)(HALF_W*Math.sin(rad))+HALF_H+50;	
			// Each orbit shot cuts BSpd by 3 afterwards; setting rrad to 0 freezes the orbit at
			// cnt 20.
			if(cnt==20){shot(1);BSpd-=3;rrad=0;}
			// nextInt()%8 can be negative, so the starting speed is -7..7 per axis.
			if(cnt==45){shot(1);BSpd-=3;spd_x=rand.nextInt()%8;spd_y=rand.nextInt()%8;go_FLG=true;}
		}else{
			if(rand.nextInt()%2==0)spd_x++;else spd_x--;
			if(rand.nextInt()%2==0)spd_y++;else spd_y--;
			if(x+spd_x<10||x+spd_x>WIDTH-10)spd_x*=-1;
	    		if(y+spd_y<10||y+spd_y>HEIGHT-70)spd_y*=-1;
	    		if(rand.nextInt()%38==0)shot();
			if(cnt==170)energy=0;
		}
	}	
	
	void burst(Graphics g){
		g.setColor(Color.white);
		int pow=size_x-cnt*2;
		Useful.fillOval(g,x,y,pow);
		if(cnt++>(size_x>>1)) cnt=100;
	}
}
