/*
 * Defines a boss that drops in from above and then follows the player's x at up to 3 *
 * Mine.spd_base per tick while bobbing. shot_mode cycles 0, 1, 2, 3, each phase ending on a cnt
 * value. Phase 0 spawns two Shields beside it, phase 2 drops a falling Shield, fires edge bullets
 * and spawns an RShield partnered with itself, and phase 3 kills the side Shields. Each tick, the
 * shields still alive are pinned to their offsets from the boss.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Face extends Boss {

	int tmp_x, y_rad;
	Enemy shield1, shield2, shield3;

	Face(int energy) {
		super(HALF_W, -45, energy);
		setParam(90, 100, 90, 100, 5, 0, 30000);
		Btype = 21;
		img_num = 13;
		spd_y = 19;
		tmp_x = x;
		BSpd = 14;
		name = "Face";
		boss_FLG = false;
	}
	

	void bossMove() {
		tmp_x = x;
		switch (move_mode) {
			case 0:
				// spd_y counts down from 19 to -1, then stays at -1 until y is above HALF_H / 2,
				// when the bobbing phase starts with cnt reset.
				if (spd_y != -1) spd_y --;
				else if(y < HALF_H >> 1) {
					spd_y = 0;
					cnt = 0;
					move_mode = 1;
				}
				break;
			case 1:
				if(shot_mode != 2) {
					y_rad += 5;
					if (y_rad == 72) y_rad = 0;
					y = (int)(30 * Math.sin(y_rad * (Math.PI / 180)))
						+ (HALF_H >> 1);
					
					// Closes in on my_x by at most 3 * Mine.spd_base per tick and snaps to it when
					// nearer.
					if(Math.abs(x - my_x) > Mine.spd_base*3) {
						if (x - my_x > 0) x -= Mine.spd_base*3;
						else x += Mine.spd_base*3;
					}else x = my_x;
				}
				break;
			default:
				break;
		}

		switch (shot_mode) {
			case 0:
				// Fires in 35 of every 50 ticks here; phase 1 below fires in 34 of every 50.
				if(cnt % 50 < 35)
					shot(x, y + 14, Math.PI / 2);
				if(cnt == 149) {
					cnt = 0;
					shot_mode = 1;
					bullet_freq = 3;
					int[] t1 = {0, 11, x - 60, y + 70};
					int[] t2 = {0, 11, x + 60, y + 70};
					Sniper.enemyOn(shield1 = Enemy.setEnemy(t1));				
					Sniper.enemyOn(shield2 = Enemy.setEnemy(t2));
				}
				break;
				
			case 1:
				if(cnt % 50 > 15)
					shot(x, y + 14, Math.PI / 2);
				if(cnt == 149){
					cnt = 0;
					shot_mode = 2;
				}
				break;
				
			case 2:
				if(cnt == 30) {
					int[] t = {0, 11, x, y + 14};
					Enemy e = Enemy.setEnemy(t);
					e.spd_y = 3;
					Sniper.enemyOn(e);
				}
				if(cnt % 30 == 0 && cnt < 135) {
					Sniper.enemyOn(Bullet.chooseBullet(
						7 * cnt / 6, 30, Math.PI / 2, 0, 16));
					Sniper.enemyOn(Bullet.chooseBullet(
						WIDTH - 7 * cnt / 6, 30, Math.PI / 2, 0, 16));					
				}
				if(cnt == 184) {
					cnt = 0;
					shot_mode = 3;
					// Any RShield left from the last cycle has its energy zeroed before the new
					// one replaces it.
					if (shield3 != null) shield3.energy = 0;
					int[] t = {0, 18, x, y + 60};
					Sniper.enemyOn(shield3 = Enemy.setEnemy(t));
					shield3.partner = this;
				}
				break;
				
			case 3:
				// In the first 30 ticks it fires only when exactly lined up with the player; after
				// tick 50 it fires every tick.
				if((my_x == x && cnt < 30) || 50 < cnt)
					shot(x, y + 14, Math.PI / 2);
				if(cnt == 80){
					shot_mode = 0;
					cnt = 0;
					shield1.die();
					shield2.die();
					bullet_freq = 5;
				}
				break;
		}
		if (shield1 != null && shield1.energy > 0) {
			shield1.x = x - 60;
			shield1.y = y + 70;
		}
		if (shield2 != null && shield2.energy > 0) {
			shield2.x = x + 60;
			shield2.y = y + 70;
		}
		if (shield3 != null && shield3.energy > 0) {
			shield3.x = x;
			shield3.y = y + 60;
		}
		// An extra aimed bullet comes every other tick while the player is above the boss's lower
		// edge.
		if(my_y < y + (size_y>>1) && cnt % 2 == 0) {
			Sniper.enemyOn(Bullet.chooseBullet(
				x, y + 14, getRad(), 15, 18));
		}
	}
		
	void myPaint(Graphics screen) {
		// An afterimage is drawn at the previous x when this tick's move exceeded Mine.spd_base.
		if (Math.abs(x - tmp_x) > Mine.spd_base)
			screen.drawImage(image[14], tmp_x - (size_x >> 1),
				y - (size_y >> 1), app);
	
		screen.drawImage(image[13], x - (size_x >>1),
			y - (size_y >>1), app);
	
		// White flashes grow by 6 per tick at the spots where shields appear, during the three
		// ticks before each spawn.
		if (shot_mode == 0 && cnt > 146){
			screen.setColor(Color.white);
			Useful.fillOval(screen, x +60, y +70, 8 + (cnt-147) *6);
			Useful.fillOval(screen, x -60, y +70, 8 + (cnt-147) *6);
		}
		if(shot_mode == 2 && cnt > 181) {
			screen.setColor(Color.white);
			Useful.fillOval(screen, x, y +60, 8 + (cnt-182) *6);
		}
	}
}
