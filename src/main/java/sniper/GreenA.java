/*
 * Runs a small enemy that drifts horizontally toward the centre line and fires an AmoebaB every
 * bullet_freq frames. Its body is four round blocks placed 12 px from its centre at quarter-turn
 * steps. The blocks spin 0.1 rad per frame.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class GreenA extends Enemy {
	GreenA(int x, int y) {
		super(x, y, 6);
		setParam(40,40, 40,40, 40, -4, 350);

		// An enemy exactly on HALF_W keeps whatever spd_x setParam left.
		if(x < HALF_W) spd_x = 2;
		else if(x > HALF_W) spd_x = -2;
		spd_y = Math.abs(rand.nextInt()) % 3 +2;
		// One spawned in the lower half drifts upward instead.
		if(y > HALF_H) spd_y = -1;
		body = new int[2][4];

	}

	int[][] body;
	double rad;

	void myMove() {

		if(cnt % bullet_freq == 0) Sniper.enemyOn(new AmoebaB(x, y, getRad(), BSpd));
		for(int i = 0;i < 4;i++) {
			body[0][i] = x + (int)(12*Math.cos((i)*Math.PI/2 + rad));
			body[1][i] = y + (int)(12*Math.sin((i)*Math.PI/2 + rad));
		}
		rad += 0.1;
		return;
	}

	void myPaint(Graphics g) {
		g.setColor(new Color(100,160,100));
		for(int i = 0;i < 4;i++) 
			Useful.fillRoundRect(g, body[0][i], body[1][i], 18, 18, 9, 9);
		g.setColor(Color.black);
		for(int i = 0;i < 4;i++) 
			Useful.drawRoundRect(g, body[0][i], body[1][i], 18, 18, 9, 9);
		g.setColor(Color.red);
		Useful.fillOval(g,x,y,3);
		g.setColor(Color.white);
		Useful.fillOval(g,x-1,y-1,1);

		return;
	}

}
