/*
 * Runs a bullet that spirals out from its start point, growing 10 px per frame while turning 0.07
 * rad. Once its radius passes HALF_H+70 it spirals back in. It dies when the radius goes below
 * zero.
 */
package sniper;

import java.awt.Graphics;

final class LotaryB extends Bullet {
	int ziku_x;
	int ziku_y;
	int len;
	double rad;
	double rrad;
	boolean toSmall_FLG;
	LotaryB(int x, int y, double rad) {
		super(x, y, rad, 0);
		setParam(26,26,22,22,5,9);
		ziku_x = x;
		ziku_y = y;
		this.rad = rad;
	}
	/**
	 * It is never removed for leaving the screen, since its path always returns.
	 */
	boolean isOut() { return false; }

	void myMove() {
		rrad += 0.07;
		x = (int)Math.round(len*Math.cos(rad+rrad))+ziku_x;
		y = (int)Math.round(len*Math.sin(rad+rrad))+ziku_y;
		if(toSmall_FLG) len -= 10;
		else len += 10;
		// The radius steps by 10 from 0, so it reaches 0 and ends one frame later at -10.
		if(len < 0) energy = 0;
		if(len > HALF_H+70 && !toSmall_FLG) {
			toSmall_FLG = true;
		}
		return;
	}

	void burst(Graphics g) {
		whiteBurst(g);
		return;
	}
}
