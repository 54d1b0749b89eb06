/*
 * Slows an electric ball along its starting angle by 1 per tick. At speed 0 it switches to mode 1
 * and takes the angle from getRad(). From then on it turns 0.08 rad per tick toward getRad() and
 * speeds up by 1 per tick. It is drawn as a yellow dot crossed by a random four-segment jagged
 * line.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class ESniper2 extends Bullet {
	
	int[] flush_x = new int[5],	//jaggedな線のx座標たち
		flush_y = new int[5];	//jaggedな線のy座標たち
	int BSpd;	//初期速度
	int move_mode;		//動作モード
	double rad;	//現在の角度

	ESniper2(int x, int y, double rad, int spd) {
		super(x, y, rad, spd);
		setParam(14, 14, 12, 12, 7, 0);
		BSpd = spd;
		this.rad = rad;
	}

	void myMove() {
		switch(move_mode){
			case 0:
				if(BSpd > 0) BSpd--;
				// A bullet created with speed 0 switches mode on its first tick.
				if(BSpd == 0){
					move_mode = 1;
					rad = getRad();
				}
				getSpd(rad, BSpd);
				break;
			case 1:
				double w = getRad();
				if(rad > w) rad -= 0.08;
				else if(rad < w) rad += 0.08;
				// The post-increment passes the current speed, then raises it for the next tick.
				getSpd(rad, BSpd ++);
				break;
		}
	}

	void myPaint(Graphics screen) {
		screen.setColor(Color.yellow);
		Useful.fillOval(screen, x, y, 7);
		screen.setColor(new Color(180, 180, 255));
		flush_x[0] = x - 7;
		flush_x[4] = x + 7;
		flush_y[0] = flush_y[4] = y;
		for(int i = 1; i < 4; i++){
			// Inner vertices land at a random offset of up to max_x - 3 and max_y - 3 from the
			// centre, redrawn each frame.
			flush_x[i] = rand.nextInt()%(max_x -2)+x;
			flush_y[i] = rand.nextInt()%(max_y -2)+y;
			screen.drawLine(flush_x[i-1], flush_y[i-1],
				flush_x[i], flush_y[i]);
		}
		screen.drawLine(flush_x[3], flush_y[3],
			flush_x[4], flush_y[4]);
	}
}
