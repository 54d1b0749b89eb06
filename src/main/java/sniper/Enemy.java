/*
 * Serves as the common base for enemies. move() runs iMove first, which calls a subclass's myMove
 * only while energy is above 0 and otherwise zeroes speed. It then runs the superclass move and
 * kills the enemy once it is out after its first 10 ticks. setEnemy builds enemies from int rows,
 * specialAttack settles shield hits, paintEnergy draws the name and health bar, and burst plays a
 * three-circle explosion.
 */
package sniper;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

/**
 * ShotCharacterのうち、敵供の共通クラスです。
 */
class Enemy extends ShotCharacter {
						
	int img_num, max_energy;
	//サウンド名
	String burst_sound;
	/**
	 * Shared by all enemies and indexed by img_num in myPaint.
	 */
	static Image[] image = new Image[21];
	//エネミーネーム
	String name;
	//連動するエネミー
	Enemy partner;
	
	/**
	 * @param px x初期値
	 * @param py y初期値
	 * @param energy エナジー初期値
	 */
	Enemy(int px, int py, int energy) {
		x = px;
		y = py;
		this.energy = energy;
		BSpd = 10;
		Btype = 4;
		burst_sound = "burst";
	}
	
	void move() {
		iMove();
		super.move();
		// The 10-tick grace lets enemies that spawn off screen move in before isOut can remove
		// them.
		if(cnt > 10 && isOut()) kill();
	}
	
	static boolean isTarget(GameCharacter g) {
		if (   g instanceof Thunder
			|| g instanceof Item) return false;
		else return true;
	}
	
	static boolean isStopCnt(GameCharacter g) {
		return  (   g instanceof Kumo
				|| g instanceof SFrame
				|| g instanceof Force
				|| g instanceof Boss);
	}
	
	/**
	 * t[1] picks the kind, and t[2] and t[3] are passed to its constructor. Any code not listed
	 * goes to Boss.setBoss with 100 subtracted, so 103 becomes boss 3.
	 */
	static Enemy setEnemy(int[] t) {
		switch (t[1]){
			case 0:
				return new BlueKunn(t[2]);
			case 1:
				return new RedKunn(t[2]);
			case 2:
				return new Swallow(t[2]);
			case 3:
				return new Cristal(t[2]);
			case 4:
				return new GrayBall(t[2]);
			case 5:
				return new Sannkaku(t[2], t[3]);
			case 6:
				return new BlueM(t[2]);
			case 7:
				return new Mizusumashi(t[2], t[3]);
			case 8:
				return new RBall(t[2]);
			case 9:
				return new RPipe(t[2]);
			case 10:
				return new RainbowEye(t[2]);
				
			case 11:
				return new Shield(t[2], t[3]);
			case 12:
				return new Chou(t[2], t[3]);
			case 13:
				return new Thunder(t[2], t[3]);
			case 14:
				return new GreenA(t[2], t[3]);
			case 15:
				return new Stealth(t[2]);
			case 16:
				return new GrayBomb(t[2]);
			case 17:
				return new Shooter(t[2], t[3]);
			case 18:
				return new RShield(t[2], t[3]);
			case 50:
				return new Kumo(t[2], t[3]);
			case 51:
				return new SFrame();
			case 52:
				return new Force();
			default:
				return Boss.setBoss(t[1] - 100);
		}
	}
				
	//特殊技能
	static boolean specialAttack(ShotCharacter my, Bullet b) {
		//my == shield
		if (my instanceof Shield) {
			// Bullet types 0 to 2 are turned to type -1, removed from the player's bullet array
			// and added to the enemy side, and the method returns true. Type 3 drops the shield's
			// energy to 0 and the bullet's damage to 1, then returns false. Any other type falls
			// through and, for a Shield, ends in false.
			switch(b.Btype) {
				case 0://通常弾係
				case 1:
				case 2:
					b.Btype = -1;
					for(int i = 0; i < Sniper.mine.bullet_max; i++) {
						if (b == Sniper.mine.bullet[i]) {
							Sniper.mine.bullet[i] = null;
							break ;
						}
					}
					Sniper.enemyOn(b);//跳ね返した弾を敵側に移す
					Sniper.getSoundPlayer().play("barrier");
					return true;
				case 3:
					my.energy = 0;
					b.damage = 1;
					return false;
			}
		}
		// Thunder returns true for every bullet type.
		if (my instanceof Thunder) {
			return true;
		} else if (my instanceof RShield) {//my == RShield
			if (b.Btype == 3) {
				// A type-3 beam coming from below the RShield is cut off at it. The shield is
				// widened to the beam width plus 8 plus their horizontal gap, and the beam's
				// centre and height are set to span from initY up to my.y. The partner regains 5
				// energy, capped at max_energy. Any type-3 bullet returns true, even from above.
				if (b.initY > my.y) {
					if (my.size_x < b.max_x)
						my.size_x = my.max_x = b.max_x + 8 + Math.abs(b.x - my.x);
					b.y = (b.initY + my.y) / 2;
					b.max_y = (b.y - my.y) * 2 + 2;
					b.top = my.y;
					Enemy e = ((Enemy)my).partner;
					if (e != null){	// e は partner
						e.energy += 5;
						if (e.energy > e.max_energy)e.energy = e.max_energy;
					}
				}
				return true;
			}
		}		
		return false;
	}
	
	void paintEnergy(Graphics screen) {
		paintEnergy(screen, energy);
	}
	
	void paintEnergy(Graphics screen, int h) {
		// Nothing is drawn for an enemy with no energy left or no name.
		if (h <= 0 || name == null) return;//END
		screen.setColor(Color.white);
		screen.setFont(new Font("Serif", Font.BOLD, 16));
		screen.drawString(name, 3, 14);
		int w = Useful.getXLength(name + " ", screen) + 5,
			r, g, b;
		r = g = b = 0;
		// Below a quarter of max_energy the bar is red, below a third yellow, otherwise blue. For
		// example, with max_energy 400, 90 is red, 120 is yellow, and the frame is 100 wide.
		if(h < (max_energy >> 2))		r = 255;
		else if (h < (max_energy / 3))	r = g = 255;
		else b = 255;
		screen.setColor(new Color(r, g, b));
		screen.fillRect(w, 5, h >> 2, 10);
		screen.setColor(new Color(180, 180, 255));
		screen.drawRect(w - 1, 4, (max_energy >> 2) + 1, 11);
	}	

	void burst(Graphics screen) {
		if(cnt > 100) return;//END
		switch(cnt) {
			case 0:
			case 2:
			case 4:
				// At cnt 0, 2 and 4, a blast point is placed at a random offset of up to max - 1
				// into slot cnt / 2, and the sound plays only on the first.
				int x = rand.nextInt()%max_x + this.x,
					y = rand.nextInt()%max_y + this.y;
				bp[cnt >> 1] = new BurstPoint(x, y);
				if (cnt == 0) Sniper.getSoundPlayer().play(burst_sound, SoundPlayer.PLAY_STOP_PREVIOUS);
		}
		screen.setXORMode(new Color(0, 0, 0));
		for(int i = 0; i < 3; i++) {
			if (bp[i] != null){
				// Each circle shrinks 21, 17, 13, 9, 5 over five frames while its green part rises
				// by 30, then its slot is freed.
				screen.setColor(new Color(255, 30*bp[i].cnt, 0));
				Useful.fillOval(screen, bp[i].x, bp[i].y,
					21 - bp[i].cnt*4);
				bp[i].cnt++;
				if (bp[i].cnt == 5)bp[i] = null;
			}
		}
		screen.setPaintMode();

		cnt++;
		// After 10 frames cnt jumps to 100, so one more frame is drawn and every call after that
		// returns at the top.
		if (cnt == 10) cnt = 100;
	}
	
	void iMove() {
		if(energy > 0) myMove();
		else spd_x = spd_y = 0;
	}

	void myMove() { }	//派生クラスで位置変更

	void myPaint(Graphics screen) {
		//Imageを使用している場合に描画(現在殆ど全部)
		screen.drawImage(image[img_num], x - (size_x >> 1),
			y - (size_y >> 1), app);
	}
}
