/*
 * Runs a homing bullet that slows by 1 every other frame until BSpd drops below 3, then picks a
 * target and speeds up by 2 every other frame toward it. Btype -1 turns it into a shot aimed at
 * Sniper.mine with damage 12. tmp_x and tmp_y keep the last position for the trailing dot in
 * myPaint.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Homing extends Bullet {
	Homing(int x, int y, double rad, int bspd, int type) {
		super(x, y, rad, bspd);
		Btype = type;
		BSpd = bspd;
		this.rad = rad;
		if(level_up_FLG) {
			setParam(18,18, 15,15, 3, 0);
		}
		else {
			setParam(14,14, 12,12, 1, 0);
		}
		tmp_x = x;
		tmp_y = y;
		return;
	}
	void move() {
		damage_FLG = false;
		if(energy > 0) myMove();
		super.move();
		if(isOut()) kill();
		return;
	}
	int tmp_x, tmp_y;
	double rad;
	int BSpd;
	boolean go_FLG;
	void myMove() {
		if(Btype == -1) {
			cnt = 0;
			damage = 12;
			Btype = 2;
			target = Sniper.mine;
			go_FLG = true;
		}
		// The bullet ends once locked with no target, or after 30 frames. Conversion restarts that
		// count.
		if((go_FLG && target == null) || cnt > 30) energy = 0; 
		tmp_x = x;
		tmp_y = y;
		// A dead target triggers a fresh getTarget.
		if((!go_FLG && BSpd < 3) || (target != null && target.energy <= 0)) {
			go_FLG = true;
			getTarget();
		}
		if(cnt % 2 == 0) {
			if(!go_FLG) BSpd--;
			else BSpd += 2; 
			if(target != null) 
				getSpd(getRad(x, y, target.x, target.y), BSpd);
			else getSpd(rad, BSpd);
		}
	}

	/**
	 * Only the vertical offset is applied.
	 */
	void setXY(int x, int y) { this.y += y; }


	void burst(Graphics g) {
		x += spd_x; y += spd_y;
		g.setColor(Color.white);
		Useful.fillOval(g, x, y, 10 - cnt);
		if(++cnt == 10) cnt = 100;
		return;
	}
	void myPaint(Graphics g) {
		g.setColor(Color.pink);
		Useful.fillOval(g, tmp_x, tmp_y, size_x >> 2);
		Useful.fillOval(g, x, y, size_x >> 1);
		return;
	}
}
