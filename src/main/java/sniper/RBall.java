/*
 * Enemy whose horizontal speed swings between 7 and -7 while two gun outlines spin around it, each
 * firing every move at opposite angles.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class RBall extends Enemy{			
	int kodo;
	int[][] hou1,hou2;
	/**
	 * The fifth point is the arc centre; only the first four form the polygon.
	 */
	static int[][] hou1_base={{19,25,25,19,20},{-2,-2,2,2,0}};//先っぽからx点，y点の順
	static int[][] hou2_base={{-19,-25,-25,-19,-20},{-2,-2,2,2,0}};
	double rad=CHOKKAKU;
	boolean spd_x_FLG;

			
    RBall(int x){
    	super(x,-20,10);
    	setParam(40,40,36,36,2,-1,550);
    	if(Sniper.stage>1) Btype=6;
    	spd_y=4;spd_x=7;
    	hou1=new int[2][5];hou2=new int[2][5];
    }

	void myMove(){
		// spd_x reverses its drift on reaching ±7, starting from 7 downward.
		if(Math.abs(spd_x)==7) spd_x_FLG=!spd_x_FLG;
		if(spd_x_FLG)spd_x--;else spd_x++;
		rad+=0.15;
		shot(x+(int)(25*Math.cos(rad)),y+(int)(25*Math.sin(rad)),rad);
		shot(x+(int)(-25*Math.cos(rad)),y+(int)(-25*Math.sin(rad)),rad+Math.PI);
		// kodo is rad converted by TO_KODO for the arc start angles.
		kodo=(int)(rad*TO_KODO);
		copyBody(hou1,hou1_base);copyBody(hou2,hou2_base);
		getNowShape(hou1,x,y,rad);getNowShape(hou2,x,y,rad);	
	}
	void myPaint(Graphics g){
		g.setColor(new Color(255,255,150));
		g.fillPolygon(hou1[0],hou1[1],4);
		g.fillPolygon(hou2[0],hou2[1],4);
		g.setColor(new Color(180,180,180));
		Useful.fillArc(g,hou1[0][4],hou1[1][4],20,20,90-kodo,180);
		Useful.fillArc(g,hou2[0][4],hou2[1][4],20,20,-kodo+270,180);
	}
}
