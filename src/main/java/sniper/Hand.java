/*
 * Runs a bouncing enemy that reverses each axis when its centre comes within half its size of a
 * screen edge. Four triangular spikes surround a round body. The spikes turn one way or the other
 * depending on num.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Hand extends Enemy {
	static int[][] toge_base = {{0,-13,13},{-25,-2,-2}};//とげとげのベースになるデーた

	int[][] toge;
	double rad;
	double rrad;

	Hand(int x, int y, int num) {
		super(x, y, 100);
		setParam(50,50, 46,40, 0,0, 1000);
		damage = 6;

		toge = new int[2][3];

		if(num == 0) {
			rrad = 0.08;
			spd_x = -10;
			spd_y = 10;
		}
		else {
			rrad = -0.08;
			spd_x = 8;
			spd_y = 6;
		}
		return;
	}

	void myMove() {
		rad += rrad;
		if(x < size_x >> 1 || x > WIDTH - (size_x >> 1))
			spd_x *= -1;
		if(y < size_y >> 1 || y > HEIGHT - (size_y >> 1))
			spd_y *= -1;

		// The spikes are rebuilt from the base each frame and turned by the total angle, so
		// rotation error never piles up.
		copyBody(toge, toge_base);
		rotate(toge, rad);
		return;
	}

	void myPaint(Graphics g) {
		g.setColor(Color.white);
		for(int i = 0;i < 4;i++) {
			getNowShape(toge, x, y, i*Math.PI/2);
			g.fillPolygon(toge[0],toge[1],3);
			getShape(toge, -x, -y);
		}
		// The body shows white for its first frames, then dark blue.
		if(cnt > 2) g.setColor(new Color(0,0,170));
		Useful.fillOval(g,x,y,15);
		return;
	}

}
