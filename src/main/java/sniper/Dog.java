/*
 * Makes a small enemy that drifts randomly near its start point. In ending mode it swings sideways
 * around the screen centre instead. In move mode 1, once isAttacked(Sniper.mine) is true, it sets
 * both its own and the global dog flag and dies, and burst then shows a rising yellow "Thank You!"
 * in place of the usual explosion. myPaint draws the sprite with three exhaust puffs, which trail
 * upward in ending mode and downward otherwise.
 */
package sniper;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

//犬(ただ生きているだけ）
final class Dog extends Enemy {
	int moto_x, moto_y,	//元の位置
		move_mode;		//動作モード
		
	boolean dog_FLG;	//攫われたフラグ
	FlowString fs;

	Dog(int px, int py) {
		super(px, py, 1);
		setParam(30, 30, 30, 30, 1, 1, 100);
		moto_x = px;
		moto_y = py;
		if (Sniper.ending_FLG) img_num = 20;
		else img_num = 10;
	}

	void myMove() {
		if (Sniper.ending_FLG) {
			// 6 degrees per tick gives a 60-tick cycle swinging 22 pixels either side of HALF_W; y
			// is left as it is.
			x = (int)(22 * Math.sin(cnt * 6 * (Math.PI / 180))) + HALF_W;
			return;
		}
		switch (move_mode) {
			case 0://つかまってないとき
				if (cnt % 10 == 0) {
					// A remainder of nextInt() by 8 lies in -7..7, so a new speed in either
					// direction is drawn every 10 ticks.
					spd_x = rand.nextInt() % 8;
					spd_y = rand.nextInt() % 8;
				}
				// 800 * 0.475 = 380, so if the next step would leave a circle of radius about 19.5
				// around the start point, the speed is turned back toward it at 4.
				if (Math.pow(moto_x - (x + spd_x), 2)
					+ Math.pow(moto_y - (y + spd_y), 2) > 800D * 0.475) {
					double rad = getRad(x, y, moto_x, moto_y);
					getSpd(rad, 4);
				}
				break;
			case 1:
				if (isAttacked(Sniper.mine)) {
					dog_FLG = true;
					Sniper.dog_FLG = true;
					die();
				}
				break;
			case 2://落下フラグ
				spd_x = spd_y = 0;
				break;
		}
	}

	void burst(Graphics screen) {
		if (dog_FLG == false)super.burst(screen);
		else {
			// The text is built only on the first burst call, centred horizontally on the player's
			// ship.
			if (fs == null) {
				fs = new FlowString(new Font("Serif", Font.BOLD, 17),
					"Thank You!", Sniper.mine.x
					- (Useful.getXLength("Thank You!", screen) >> 1),
					Sniper.mine.y);
				fs.setRGB(255, 255, 0);
				fs.gradOK(false);
				fs.setSpeed(0, -4);
				Sniper.getSoundPlayer().play("open");
			}
			// After 13 drawn frames cnt is parked at 100, and every later call returns here at
			// once.
			if (cnt > 12) {
				cnt = 100;
				return ;
			}
			if (fs != null)fs.paint(screen);
			cnt++;
		}
	}

	boolean isOut() {
		if(Sniper.ending_FLG)return false;
		return super.isOut();
	}

	void myPaint(Graphics screen) {
		screen.drawImage(image[img_num],
			x - (size_x >> 1), y - (size_y >> 1), app);

		// Every 7 ticks a puff goes into slot cnt % 3, offset half the sprite height below in
		// ending mode and above otherwise.
		if (cnt % 7 == 0) {
			int dir;
			if (Sniper.ending_FLG) dir = 1;
			else dir = -1;
			bp[cnt % 3] = new BurstPoint(x + rand.nextInt()%15 ,
				y + 5 + rand.nextInt()%4 + dir * (size_y >> 1));
		}
		screen.setColor(Color.gray);
		for(int i = 0; i < 3; i++) {//メインエンジン噴出口
			if (bp[i] != null) {
				// Puff diameter shrinks 9, 7, 5 over three frames, then the slot is cleared.
				Useful.fillOval(screen,	bp[i].x, bp[i].y, 9 - 2 * bp[i].cnt);
				if(Sniper.ending_FLG) bp[i].y += 3;
				else bp[i].y -= 3;
				bp[i].cnt++;
				if (bp[i].cnt == 3)bp[i] = null;
			}
		}
	}
}
