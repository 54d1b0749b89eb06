/*
 * A boss that moves and fires in a five-phase cycle driven by shot_mode and cnt: a left volley, a
 * right volley, shields, paired 3-way bursts, and then two lightning chains, after which it
 * returns to phase 1. Each bossMove call first runs the entry or drifting movement. It then
 * recomputes the two shot angles toward target_x, fires an extra aimed bullet while my_y is below
 * HALF_H, runs the current phase, and rebuilds the outline in body from body_base. myPaint draws
 * the fading lightning from the thunder arrays, then the outline twice around x.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Sigma extends Boss{
	int spd;
	double rad;
	int[][] body; // 図形の原座標 分かりづらい。 [0][0~4] : x座標, [1][_]: y座標
	static int[][] body_base = {{-50, -25, -50, -50, 0}, {50, 65, 60, -10, 10}}; // 図形の修正値を記憶
	
	int R; // サンダーの明るさ
	int[] target_x; // 落雷の到着地点
	double[] shot_rad; // 弾の角度
	Enemy[] thunder1, thunder2; // サンダーを構成するオブジェクト
	
	boolean spd_y_FLG;
	Enemy shield;
	int shield_num;// 出されたシールドの数
	
	Sigma(int energy){
		super(HALF_W, 70, energy);
		// Sets bullet_freq to 5, raises BSpd by 1 and the score to 17000; max_x and max_y stay 0
		// until the entry phase ends.
		setParam(100, 20, 0, 0, 5, 1, 17000);
		this.shot_type = 10; // 7-way
		this.Btype = 6; // タイプ6の弾
		
		body = new int[2][5];
		target_x = new int[2];
		shot_rad = new double[2];
		thunder1 = new Enemy[34]; // 長さ34
		thunder2 = new Enemy[34];
		
		// target_x is still zero here, so both starting angles aim at x = 0 on the bottom edge.
		getShotRad();
		name = "Sigma";
	}
	
	void getShotRad(){
		shot_rad[0] = getRad(x-25, y+25, target_x[0], HEIGHT); // 左の射角を設定
		shot_rad[1] = getRad(x+25, y+25, target_x[1], HEIGHT);
	}
	
	void bossMove(){
		switch(move_mode){
		case 0:{ // 出現
			// The entry ends at cnt 17, the same frame at which myPaint's 15*cnt gray reaches 255.
			if( cnt==17 ){
				max_x=100; max_y=20;
				move_mode = 1;
				cnt = 0;
				getMySpd();
				shot_mode = 1; // 弾撃ち開始。
			}
		}; break;
		case 1:{ // 移動
			// spd-- hands over the current speed and then lowers it, so a start speed of 10 slows
			// to a stop over 10 frames.
			getSpd(rad, spd--); // 減衰する。
			if(spd==0) // 止まったら新しく動き出す
				getMySpd();
			// Each pass turns the heading by 90°, until the next step keeps x within 50..WIDTH-50
			// and y within 10..140.
			while( x+spd_x>WIDTH-50 || x+spd_x<50 || y+spd_y>140 || y+spd_y<10 ) // 枠からはみ出るようなら向きを変える
				getSpd(rad+=Math.PI/2, spd);
		}; break;
		}
		
		getShotRad();
		
		if( shot_mode>0 && my_y<HALF_H && cnt%6==0 ){ // 自機狙い。
			// Btype and BSpd are switched to 18 and 14 for this one aimed bullet and then put
			// back, so the phase volleys keep their own settings.
			int Btype_back = Btype, BSpd_back = BSpd;
			Btype = 18;
			BSpd = 14;
			bulletSet(x, y, getRad());
			BSpd = BSpd_back;
			Btype = Btype_back;
		}
		switch( shot_mode ){ // ショット系
		case 1:{ // まず左
			// With bullet_freq 5, cnt < 30 lets volleys leave at 0, 5, …, 25, six in all, and the
			// phase then waits until cnt reaches 50.
			if( cnt<30 )
				shot(x-25, y+25, shot_rad[0]);
			if( cnt==50 ){
				cnt=0;
				shot_mode = 2;
			}
		}; break;
		case 2:{ // 次右
			if( cnt<30 )
				shot(x+25, y+25, shot_rad[1]);
			if( cnt==50 ){
				cnt=0;
				shot_mode = 3;
			}
		}; break;
		case 3:{ // シールド
			if( cnt%6==0 ) // 6フレームおきに出現
				shotShield();
			if( cnt==55 ){ // 55フレーム
				cnt=0;
				shot_mode = 4;
				shot_type = 3; // 弾を 3-way に
				Btype = 14;
				// The remainder lies between -(HALF_W-1) and HALF_W-1, so target_x lands between 1
				// and 2·HALF_W-1.
				target_x[0] = rand.nextInt()%HALF_W+HALF_W; // 不規則に射角を変えさせる
				target_x[1] = rand.nextInt()%HALF_W+HALF_W;
			}
		}; break;
		case 4:{ // 全弾発射。
			shot(x-25, y+25, shot_rad[0]+Math.PI/6); // 30°ずらして撃ち出す
			shot(x+25, y+25, shot_rad[1]-Math.PI/6);
			if( cnt==50 ){
				cnt=0;
				shot_mode = 5;
			}
		}; break;
		case 5:{ // サンダー発射!!!
			// Movement is zeroed on each frame of this phase, so the boss holds still while the
			// lightning is drawn.
			spd_y = 0; spd_x = 0; // 移動停止
			if( cnt==1 ) // 1フレーム目でサンダーを生成
				shotThunder();
			if( cnt==60 ){
				cnt=0;
				shot_mode = 1;
				shot_type = 10;
				Btype = 6;
				target_x[0] = rand.nextInt()%HALF_W+HALF_W; // 再び不規則に射角を変えさせる
				target_x[1] = rand.nextInt()%HALF_W+HALF_W;
			}
		}; break;
		}
		
		copyBody(body, body_base);
		// The outline is placed at x+spd_x, y+spd_y, which is the position for the coming step.
		getShape(body, x+spd_x, y+spd_y); // 複座標点位置決定
	}
	
	void getMySpd(){
		spd = 8+Math.abs(rand.nextInt()%5); // spd = 8~12
		rad = (rand.nextInt()%180)*TO_RAD; // 自由向き
		getSpd(rad, spd);
	}
	
	void shotThunder(){
		int length = thunder1.length;
		Sniper.getSoundPlayer().play("thunder");
		R = 255; // サンダー効果。
		for( int i=0; i<length; i++ ){
			// 直線
			int[] base1 = {
				0,
				13,
				x-25+i*(target_x[0]-(x-25))/length,
				y+25+i*(HEIGHT-(y+25))/length
			};
			int[] base2 = {
				0,
				13,
				x+25+i*(target_x[1]-(x+25))/length,
				y+25+i*(HEIGHT-(y+25))/length
			};
			// Element i of each chain lies i/34 of the way from the cannon at x∓25, y+25 to
			// target_x on the bottom edge, using integer division.
			thunder1[i] = Enemy.setEnemy(base1);
			thunder2[i] = Enemy.setEnemy(base2);
		}
		thunder1[0].x = x-25;
		thunder1[0].y = y+25;
		thunder2[0].x = x+25;
		thunder2[0].y = y+25;
		// The last interpolated point stops at 33/34 of the way, so the ends of each chain are set
		// to the exact cannon and landing points.
		thunder1[length-1].x = target_x[0];
		thunder1[length-1].y = HEIGHT;
		thunder2[length-1].x = target_x[1];
		thunder2[length-1].y = HEIGHT;
		
		for( int i=0; i<length; i++ ){
			Sniper.enemyOn(thunder1[i]);
			Sniper.enemyOn(thunder2[i]);
		}
	}
	
	void shotShield(){
		shield = Enemy.setEnemy(new int[]{0, 11, x, y});
		// spd_x and spd_y are borrowed so getSpd can compute the shield's velocity, then restored
		// so the boss's own motion is unchanged.
		int x_back=spd_x, y_back=spd_y;
		// shield_num%3 cycles the shields through straight down, right-leaning and left-leaning.
		switch( shield_num%3 ){
		case 0:getSpd(Math.PI/2, 2); break; // 真下へ
		case 1:getSpd(Math.PI/3, 2); break; // 右寄り
		case 2:getSpd(Math.PI*2/3, 2); break; // 左寄り
		}
		shield.spd_x = spd_x;
		shield.spd_y = spd_y;
		Sniper.enemyOn(shield);
		shield_num++;
		spd_x = x_back;
		spd_y = y_back;
	}
	
	void myPaint(Graphics g){
		if( shot_mode==5 && R!=0 ){ // サンダー発射。
			for( int i=20, a; i>4; i-=2 ){ // 外側の円から順に描く
				// At R = 255, a is 0 for every ring, so the glow is pure yellow; at R = 127 the i
				// = 6 ring gets a = 128·14/20 = 89, which is whiter toward the centre.
				a = (255-R)*(20-i)/20;
				if( a>R ) a = R;
				g.setColor(new Color(R, R, a)); // 黄から白へのgradation!!
				Useful.fillOval(g, thunder1[0].x, thunder1[0].y, i, i);
				Useful.fillOval(g, thunder2[0].x, thunder2[0].y, i, i);
			}
			g.setColor(new Color(0, 0, R)); // clearly blue.
			for( int i=0; i<thunder1.length-1; i++ ){ // まず両脇の線
				g.drawLine(thunder1[i].x+1, thunder1[i].y, thunder1[i+1].x-1, thunder1[i+1].y);
				g.drawLine(thunder2[i].x+1, thunder2[i].y, thunder2[i+1].x-1, thunder2[i+1].y);
			}
			g.setColor(new Color(R, R, 0)); // 続いて黄
			for( int i=0; i<thunder1.length-1; i++ ){ // 中心の線
				g.drawLine(thunder1[i].x, thunder1[i].y, thunder1[i+1].x, thunder1[i+1].y);
				g.drawLine(thunder2[i].x, thunder2[i].y, thunder2[i+1].x, thunder2[i+1].y);
			}
			// R falls by 4 per paint and stops at 0, which also ends this drawing.
			if( (R-=4)<0 ) R=0; // 暗くしていく
		}
		
		if( move_mode==0 )
			g.setColor(new Color(15*cnt, 15*cnt, 15*cnt));
		else g.setColor(Color.white);
		// Draws four segments of the outline; after getVecTurn(body[0], x), the same four segments
		// are drawn again for the other half.
		for( int i=0; i<4; i++ )
			g.drawLine(body[0][i], body[1][i], body[0][i+1], body[1][i+1]);
		getVecTurn(body[0], x); // 左右反転の座標修正値
		for( int i=0; i<4; i++ )
			g.drawLine(body[0][i], body[1][i], body[0][i+1], body[1][i+1]);
	}
}
