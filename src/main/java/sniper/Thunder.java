/*
 * Short-lived hazard placed near the given point. At cnt 26 its extents and damage drop to zero,
 * and at cnt 58 it is killed.
 */
package sniper;

import java.awt.Graphics;

final class Thunder extends Enemy{
	
	Thunder(int x,int y){
		super(x,y,1000);
		setParam(16,16,16,16,0,0,0);
		damage=18;
		// The remainder of nextInt() can be negative, so the jitter is -9..9.
		this.x+=rand.nextInt()%10;
		this.y+=rand.nextInt()%10;
	}
	
	void myMove(){
		if(cnt==26){
			max_y=0;
			max_x=0;
			damage=0;
		}
		if(cnt==58) kill();
	}
	void burst(Graphics g){
		cnt=100;
	}
	void myPaint(Graphics g){
	}
}
