/*
 * The public constructor adds four more FallB at ±18° and ±36°, making a fan of five with itself.
 * Each spreads sideways, perpendicular to the base direction, at spd * sin of its offset. Each
 * tick it is then pulled along the base direction by unit cos and sin steps that build up until
 * they move the integer speed.
 */
package sniper;

import java.awt.Graphics;

//扇状に分かれてから向きを変える弾です。
final class FallB extends Bullet {
	
	double i_spd_x, i_spd_y,
		d_spd_x, d_spd_y;

	FallB(int x, int y, double rad, int spd) {
		this(x, y, rad, spd, rad, 0, 0);
		d_spd_x = Math.cos(rad);
		d_spd_y = Math.sin(rad);
		for(int i = 1; i < 3 ; i++) {
			Sniper.enemyOn(new FallB(x, y, rad + i*18 * (Math.PI / 180),
				 spd, rad, d_spd_x, d_spd_y));
			Sniper.enemyOn(new FallB(x, y, rad - i*18 * (Math.PI / 180),
				 spd, rad, d_spd_x, d_spd_y));

		}
	}
	
	FallB(int x, int y, double rad, int spd, double brad,
			double d_spd_x, double d_spd_y) {
		super(x, y, 0, 0);
		setParam(14, 14, 12, 12, 4, 12);
		// The centre shot has offset 0 and gets no sideways speed; at ±18° a speed of 10 gives
		// (int)(10 * 0.309) = 3.
		int ispd = (int)(spd * Math.sin(Math.abs(rad - brad)));
		if(rad < brad) rad = brad - Math.PI / 2;
		else if(rad > brad) rad = brad + Math.PI / 2;
		getSpd(rad, ispd);
		this.d_spd_x = d_spd_x;
		this.d_spd_y = d_spd_y;
	}
	
	void myMove() {
		// Fractions build up until they exceed 1; for example, with 0.6 per tick, 0.6 then 1.2
		// adds 1 to spd_x and restarts from 0.
		if(Math.abs(i_spd_x += d_spd_x) > 1) {
			spd_x += (int)i_spd_x;
			i_spd_x = 0;
		}
		if(Math.abs(i_spd_y += d_spd_y) > 1) {
			spd_y += (int)i_spd_y;
			i_spd_y =0;
		}
	}

	void burst(Graphics screen) {
		whiteBurst(screen);
	}
}
