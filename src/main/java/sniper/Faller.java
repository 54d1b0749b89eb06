/*
 * Flies from (x, y) toward (tx, ty), fires once at tick 15 and removes itself, drawn as a pale
 * blue circle.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Faller extends Enemy {

	Faller(int x, int y, int tx, int ty) {
		super(x, y, 60);
		setParam(30, 30, 28, 28, 1, 7, 0);
		Btype = 19;
		shot_height_lim = HEIGHT;
		damage = 7;
		// Integer division truncates the speed: a 100-pixel offset gives 6 per tick, covering 90
		// pixels over 15 ticks.
		spd_x = (tx - x) / 15;
		spd_y = (ty - y) / 15;
	}

	void myMove() {
		if(cnt == 15) {
			shot();
			kill();
		}
	}

	void myPaint(Graphics screen) {
		screen.setColor(new Color(160, 160, 255));
		Useful.fillOval(screen, x, y, 15);
	}
}
