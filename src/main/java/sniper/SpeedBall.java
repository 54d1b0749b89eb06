/*
 * A bullet that keeps its launch angle but speeds up by one on each myMove call, because BSpd++ is
 * passed to getSpd, and switches between two images on even and odd cnt.
 */
package sniper;

import java.awt.Graphics;

final class SpeedBall extends Bullet{
	double rad;
	int BSpd;
	
	SpeedBall(int x, int y, double rad, int bSpeed){
		super(x, y, rad, bSpeed);
		setParam(20, 20, 18, 18, 6, 10);
		BSpd = bSpeed;
		this.rad = rad;
	}
	
	void myMove(){
		getSpd(rad, BSpd++); // 毎フレーム加速
	}
	
	void burst(Graphics g){
		whiteBurst(g);
	}
	
	void myPaint(Graphics g){
		if( cnt%2==0 )
			g.drawImage(image[img_num], x-(size_x>>1), y-(size_y>>1), app);
		else
			g.drawImage(image[img_num+1], x-(size_x>>1), y-(size_y>>1), app);
	}
}
