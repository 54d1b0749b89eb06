/*
 * Runs a bullet that shows a white flash in place for its first 3 frames. On frame 3 it gets its
 * velocity from rad and BSpd.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class LightB extends Bullet {
	LightB(int x, int y, double rad, int bspd) {
		super(x,y, 0,0);
		setParam(26,26, 22,22, 5, 9);
		this.rad = rad;
		BSpd = bspd;
	}
	double rad;
	int BSpd;
	void myMove() {
		if(cnt == 3) getSpd(rad, BSpd);
	}
	void burst(Graphics g) {
		whiteBurst(g);
	}
	void myPaint(Graphics g) {
		if(cnt < 3) {
			g.setColor(Color.white);
			Useful.fillOval(g, x, y, size_x >> 1);
		}
		else super.myPaint(g);
		return;
	}
}
