/*
 * Base for characters that fire bullets. shot picks a pattern from shot_type once every
 * bullet_freq frames, and each pattern helper ends in bulletSet, which builds a bullet with
 * Bullet.chooseBullet from BSpd and Btype and hands it to Sniper.enemyOn. isAttacked adds a second
 * hit test to the parent's: it moves a bullet back by half its velocity, so a fast bullet that
 * jumps past the target in one frame still hits. bullet_freq stays 0 until setParam runs, and shot
 * then does nothing. NoBSpace returns false here, so its guards pass unless a subclass overrides
 * it.
 */
package sniper;

// 撃つ人。
abstract class ShotCharacter extends GameCharacter{
	int shot_type; // 弾の撃ち方のタイプ
	int Btype; // 弾の種類
	int bullet_freq; // n (:フレーム数) ごとに撃ち出す
	int BSpd; // 弾速
	int shot_height_lim; // 撃ち出す最低ラインの設定用
	
	/**
	 * BSpd is added to rather than assigned, so spdAdd stacks on whatever BSpd already holds;
	 * shot_height_lim ends up 60 pixels above the bottom edge.
	 */
	void setParam(int size_x, int size_y, int max_x, int max_y, int bullet_freq, int spdAdd, int score){
		this.size_x = size_x;
		this.size_y = size_y;
		this.max_x = max_x;
		this.max_y = max_y;
		this.bullet_freq = bullet_freq;
		this.BSpd += spdAdd;
		this.score = score;
		shot_height_lim = HEIGHT-60;
	}
	
	// ある GameCharacter の攻撃による相手のダメージ判定
	boolean isAttacked(GameCharacter other){
		if( super.isAttacked(other) ){ // 通常の消滅判定チェック
			// When Enemy.specialAttack returns true, the enemy has dealt with the bullet itself,
			// so the hit is not reported as damage.
			if( this instanceof Enemy && other instanceof Bullet && Enemy.specialAttack(this, (Bullet)other) )
				return false; // 本当はダメージを与えていないので。
			else if( this instanceof Mine && other instanceof Item ){
				other.energy--; // アイテム破壊。
				return false;
			}
			attackEach(other);
			return true;
		}
		// すり抜け判定チェック (弾敵の場合のみ。ホントはちょっと雑！)
		if( other instanceof Bullet ){
			int organX = other.x, organY = other.y;
			// Halving the velocity with >>1 tests a point half a step back: a bullet with spd_y of
			// -20 is tested 10 pixels below where it is now.
			other.x -= other.spd_x>>1; // 弾の位置を後ろにずらす
			other.y -= other.spd_y>>1;
			// Each branch below puts x and y back, so the shifted test position never carries into
			// the bullet's real movement.
			if( super.isAttacked(other) ){
				if( this instanceof Enemy && Enemy.specialAttack(this, (Bullet)other) ){
					other.x = organX; // すり抜ける弾の位置を戻す。
					other.y = organY;
					return false; // 本当はダメージを与えていないので。
				}
				attackEach(other);
				other.x = organX; // すり抜ける弾の位置を戻す。
				other.y = organY;
				return true;
			}
			other.x = organX; // すり抜ける弾の位置を戻す。
			other.y = organY;
		}
		return false;
	}
	
	boolean NoBSpace(int count){return false;}
	
	// 自機を狙う弾を撃つ
	void shot(){
		shot(x, y, getRad(x, y, my_x, my_y));
	}
	// 指定方向に弾を撃つ
	void shot(double rad){
		shot(x, y, rad);
	}
	// 指定座標から自機を狙う弾を撃つ
	void shot(int x, int y){
		shot(x, y, getRad(x, y, my_x, my_y));
	}
	void shot(int x, int y, double rad){
		// A bullet_freq of 0 means this character never fires, and returning here also keeps the
		// modulo below from dividing by zero.
		if( bullet_freq==0 || energy<=0 )
			return;
		// 敵がある程度下部にあるとき、弾を撃ち出せない。
		if( this instanceof Enemy && !(this instanceof Boss) && y>shot_height_lim ) 
			return;
		// With bullet_freq 5, a volley leaves only when cnt is 0, 5, 10 and so on.
		if( cnt % bullet_freq!=0 ) // 指定フレーム数ごとに撃てる
			return;
			
		// 弾を撃てる場合
		switch(shot_type){
		case 0:{ // 単発
			bulletSet(x, y, rad);
		}; break;
		case 1:{ // ランダム n-way
			randomShot(x, y, rad);
		}; break;
		case 2:{ // うぃーーーーん (ゆっくり広がる)
			twinWay(x, y, rad);
		}; break;
		case 4:{ // うぃーーーーんその2 (ツイン+自機狙い)
			if( NoBSpace(3) )
				return;
			twinWay(x, y, rad);
			bulletSet(x, y, rad);
		}; break;
		case 6:{ // ラウンド1
			roundShot(x, y, 1);
		}; break;
		case 7:{ // ラウンド2
			roundShot(x, y, 2);
		}; break;
		case 8:{ // 超うぃーーーーん (ゆっくり広がる×2)
			doubleTwinWay(x, y, rad);
		}; break;
		case 9:{ // 超うぃーーーーんその2 (ダブルツイン+自機狙い)
			if( NoBSpace(5) )
				return;
			doubleTwinWay(x, y, rad);
			bulletSet(x, y, rad);
		}; break;
		case 10:{ // 7-way
			nWay(x, y, rad, 7, Math.PI/8);
		}; break;
		case 11:{ // 9-way
			nWay(x, y, rad, 9, Math.PI/8);
		}; break;
		default:{ // shot_type の数だけ n-way
			nWay(x, y, rad, shot_type, Math.PI/8);
		}; break;
		}
	}
	
	// ツインうぃーーーーん
	void twinWay(int x, int y, double rad){
		if( NoBSpace(2) )
			return;
		double a, b;
		// The offset (sin, -cos) is 8 pixels at right angles to rad, so the two bullets fly
		// parallel and 16 pixels apart; for rad = π/2 that is a = 8, b = 0, giving x+8 and x-8.
		a = 8.0 * Math.sin(rad); // 横方向
		b = -8.0 * Math.cos(rad); // 縦方向
		bulletSet(x+(int)Math.round(a), y+(int)Math.round(b), rad);
		
		a = -8.0 * Math.sin(rad); // 横方向
		b = 8.0 * Math.cos(rad); // 縦方向
		bulletSet(x+(int)Math.round(a), y+(int)Math.round(b), rad);
	}
	
	// いわばドゥードゥーブルうぃーーーーん?w
	void doubleTwinWay(int x, int y, double rad){
		if( NoBSpace(4) )
			return;
		double a, b;
		// i = 1 and i = 2 give offsets of 8 and 16 pixels on each side, which makes four parallel
		// bullets.
		for( int i=1; i<=2; i++ ){ // 二重にうぃーーーーん
			a = 8*i * Math.sin(rad); // 横方向
			b = -8*i * Math.cos(rad); // 縦方向
			bulletSet(x+(int)Math.round(a), y+(int)Math.round(b), rad);
			
			a = -8*i * Math.sin(rad); // 横方向
			b = 8*i * Math.cos(rad); // 縦方向
			bulletSet(x+(int)Math.round(a), y+(int)Math.round(b), rad);
		}
	}
	
	// ラウンド (弾を8-wayに撃ち出す)
	void roundShot(int x, int y, int round){
		// Eight bullets π/4 apart cover the full circle; round 2 turns the ring by π/8, and any
		// other round value fires nothing.
		if( round==1 )
			nWay(x, y, Math.PI, 8, Math.PI/4);
		else if( round==2 )
			nWay(x, y, Math.PI/8, 8, Math.PI/4);
	}
	
	// 2n+1-way, 2n-way
	void nWay(int x, int y, double rad, int n, double RadAdd){
		if( NoBSpace(n) )
			return;
		// For n = 7, m = 3 gives the centre bullet plus three on each side; for n = 8, m is also 3
		// and the check below adds one more at +4·RadAdd.
		int m = (n-1)>>1; //(2n+1)-way なら n, 2n-way なら n-1だけ両側にばらまく (マイ定義!!w)
		bulletSet(x, y, rad);
		int i=0;
		for( ; i<m; i++ ){
			bulletSet(x, y, rad+RadAdd*(i+1));
			bulletSet(x, y, rad-RadAdd*(i+1));
		}
		if( n % 2==0 )
			bulletSet(x, y, rad+RadAdd*(i+1)); // 2n-way であるなら、最後だけ片側に追加
	}
	
	// ランダム 指定方向に限りn-wayにランダムに弾をばら撒く
	void randomShot(int x, int y, double rad, int n, int randomRad){
		for( int i=0; i<n; i++ )
			bulletSet(x, y, rad+((rand.nextInt()%randomRad)*TO_RAD)); // とりま(-randomRad, randomRad) の範囲でランダム
	}
	void randomShot(int x, int y, double rad){
		randomShot(x, y, rad, 7, 45); // とりま 7-way, (-45,45)° 限定
	}
	
	// 弾を撃ち出す
	void bulletSet(int x, int y, double rad){
		Sniper.enemyOn(Bullet.chooseBullet(x, y, rad, BSpd, Btype));
	}
}
