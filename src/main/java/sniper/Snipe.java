/*
 * An enemy that slides along rad as its speed drops by one per move from 14, then at cnt
 * spd_max+lim fires one aimed shot and removes itself.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Snipe extends Enemy{
	int lim; // 硬直時間
	int spd;
	static int spd_max = 14;
	double rad;
	
	Snipe(int x, int y, double rad, int lim){
		super(x, y, 60);
		setParam(30, 30, 28, 28, 1, 8, 0);
		this.rad = rad;
		this.lim = lim; // cnt==spd_max+limにて撃って消える
		this.spd = spd_max;
		Btype = 23;
		damage = 7;
	}
	
	void myMove(){
		if( spd!=0 ) spd--;
		getSpd(rad, spd);
		if( cnt==spd_max+lim ){ // 撃ち出して消滅
			shot();
			kill();
		}
	}
	
	void myPaint(Graphics g){
		g.setColor(new Color(160, 0, 0));
		Useful.fillOval(g, x, y, 15);
	}
}
