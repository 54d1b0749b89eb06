/*
 * Works like ERayzer, but the shot first travels along its angle, slowing by 2 per tick. While
 * charging it draws the whole light ring and full circles. On firing, it moves its centre halfway
 * toward the bottom edge. The beam then spans from the charge point to the bottom, capped by a
 * glowing ball.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class ERayzer2 extends Bullet {
	
	int len;	//レーザー初期位置～中点
	int light_len = 80;	//光の周回軌道の長さ
	int BSpd;	//初期速度
	double rad;	//初期角度
	boolean go_FLG;	//出発フラグ

	ERayzer2(int x, int y, double rad, int spd) {
		super(x, y, rad, spd);
		damage = 18;
		energy = 2000;
		this.rad = rad;
		BSpd = spd;
	}

	void myMove() {
		if (cnt == 40) {//出現
			// For example, with 300 pixels below y, len is 150, y moves 150 down, and max_y
			// becomes 300, the full beam length.
			len = (HEIGHT - y) >> 1;
			light_len = 40;
			go_FLG = true;
			y += len;
			max_x = 60;
			max_y = 2 * len;
		} else if(cnt == 25){
			Sniper.getSoundPlayer().play("tame");
		}
		if (go_FLG == false) {
			if (cnt % 2 == 0)light_len -= 2;
			max_x += 2;
			max_y += 2;
		} else {
			max_x--;
			if (max_x == -1)kill();
		}
		// BSpd is lowered before it is passed, so a start speed of 6 gives 4, 2, then 0, and the
		// updates stop.
		if (BSpd > 0) getSpd(rad, BSpd -= 2);
	}


	void myPaint(Graphics screen) {
		if (max_x == 0)return;
		int sx = light_len,
			sy = 0;
		if (go_FLG == false) {//最初は光の周回
			screen.setColor(Color.yellow);
			if(cnt > 25){
				Useful.fillOval(screen, x, y, (cnt-25) *3);
				Useful.drawOval(screen, x,y, 100 -
					(cnt-25)*5);
			}
			screen.setColor(new Color(255, 255, 180));
			for(int i = 0; i < 12; i++){
				int wx = sx;
				double rad = i * Math.PI / 6 + cnt * 0.01;
				sx = (int)(sx * Math.cos(rad) - sy * Math.sin(rad));
				sy = (int)(wx * Math.sin(rad) + sy * Math.cos(rad));
				Useful.fillOval(screen, x + sx, y + sy, 3 + (cnt>>4));
				Useful.fillOval(screen, x + (sx>> 1) , y + (sy>>1),
					3 + (cnt>>5));
			}
		} else {
			screen.setColor(new Color(255, 255, 80));
			// The cap sits at the original charge point, its size following max_x with a jitter of
			// -1..1.
			Useful.fillOval(screen, x, y-len, max_x +rand.nextInt()%2);


			int c;
			for (int i = max_x >> 1; i >= 0; i--) {
				c = ((max_x >>1) - i)*25;
				if(c > 255) screen.setColor(Color.white);
				else screen.setColor(new Color(255, 255, c));
				screen.drawLine(x+i, HEIGHT, x+i, y-len);
				screen.drawLine(x-i, HEIGHT, x-i, y-len);
			}
		}
	}
}
