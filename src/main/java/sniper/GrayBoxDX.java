/*
 * Runs a boss that enters from above the screen and descends to y 70. It registers two RayzerG
 * side parts with Sniper.enemyOn and keeps them attached. bossMove changes muzzle, bullet shape,
 * rate and aim angle on a timeline keyed to cnt, and resets cnt at 380 so the pattern loops.
 * myPaint draws the live side parts, then the body image.
 */
package sniper;

import java.awt.Graphics;

final class GrayBoxDX extends Boss {
	GrayBoxDX (int energy) {
		super(HALF_W,-100,energy);

		setParam(280,156,280,142, 12,-1,10000);
		shot_type = 5;					//弾の形
		Btype = 6;					//弾の種類
		spd_y = 2;					//y軸方向の速度

		rayzer_g = new RayzerG[2];

		Sniper.enemyOn(rayzer_g[0] = new RayzerG(x-105, y+80, this));
		Sniper.enemyOn(rayzer_g[1] = new RayzerG(x+105, y+80, this));

		name = "GrayBoxDX";
		return;
	}
	
	double shot_rad1;
	double shot_rad2;
	RayzerG[] rayzer_g;

	void bossMove() {
		if(energy <= 0) return;//死んでたら無視
		if(move_mode == 0) {
			                                                //移動パターン
			if(y < 70) spd_y = 2;			        // 70未満のときは落ちる
			else spd_y = 0;				        // 70以上のときは停止
                } else if(spd_y != 0){                                  // スピードが０でなかったら
                	// With move_mode nonzero, spd_y rises by one on each even frame, so only a
                	// negative speed can reach 0 and hand control back to mode 0; for example, -4
                	// takes four even frames.
                	if(cnt%2 == 0) { spd_y++;}                      // cntが偶数の時加速する(0の時も更新)
                	if(spd_y == 0) move_mode = 0;    		// スピードが0になったら移動モードを0に戻す
                }
                switch(shot_mode) {			        //ショットパターン
                case 0: shot(x-60,y+85);   break;               //左側から発射
                case 1: shot(x+60,y+85);   break;               //右側から発射
                case 2: shot(x-60,y+85);                        //左右両方から発射
                	shot(x+60,y+85);   break;   
                // Modes 3 and 4 sweep the two muzzle angles 0.06 rad per frame in opposite
                // directions, so the two streams fan toward or away from each other.
                case 3: shot(x-60,y+85,shot_rad1 += 0.06);      //左右のショットの角度をそれぞれ変化させる    
                	shot(x+60,y+85,shot_rad2 -= 0.06);   break; 
                case 4: shot(x-60,y+85,shot_rad1 -= 0.06);      //左右のショットの角度を上の左右逆にする     
                	shot(x+60,y+85,shot_rad2 += 0.06);   break;	        
	        }
		// Timeline: at 60 fire right, at 120 fire both, and at 220 pause (shot_mode -1 matches no
		// case) while re-aiming. At 280 sweep, at 330 jump 0.40 rad and sweep back, and at 380
		// restore the starting state.
		switch(cnt) {						 //スタートからの経過時間によるショットパターン
		case  60: shot_mode = 1;                      break;
		case 120: shot_mode = 2;                      break;
		case 220: shot_type = 0;                                        //タマの形を変える
			  bullet_freq = 3;   shot_mode =-1;                     //頻度を変える
			  // Each sweep starts 0.8 rad outside the angle getRad gives from its own muzzle.
			  shot_rad1 = getRad(x-60,y+85) - 0.8;                  //二つの角度の初期化
			  shot_rad2 = getRad(x+60,y+85) + 0.8;          break;  
		case 280: shot_mode = 3;                      break;
		case 330: shot_mode = 4; shot_rad1 -= 0.40;   
			  shot_rad2 += 0.40;                      break;
		case 380: shot_mode = 0; cnt = 0;                               //条件を元に戻す
			  shot_type = 5;                   
			  bullet_freq =12;                        break;
		default: break;
		}

		// The side parts follow the body's vertical motion each frame, including this frame's
		// speed.
		rayzer_g[0].y = rayzer_g[1].y = y+80+spd_y;
		return;
	}

	void myPaint(Graphics g) {
		// Destroyed side parts are skipped, but the body is still drawn.
		if(rayzer_g[0].energy > 0) rayzer_g[0].myPaint(g,1);
		if(rayzer_g[1].energy > 0) rayzer_g[1].myPaint(g,1);
		g.drawImage(image[5],x-(size_x>>1),y+10-(size_y>>1),app);
		return;
	}
}
