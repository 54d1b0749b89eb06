/*
 * Runs balls that orbit a boss, moving out 5 px per frame to a radius of 60 and turning 0.1 rad
 * per frame. They fire only at full radius while boss.move_mode is 1, and they die with the boss.
 * The static shot_num, shared by every ball, picks the bullet type. setBStat turns that type into
 * rate, speed and shape.
 */
package sniper;

final class LBall extends Enemy {

	static int shot_num;
	int num;//ボールの番号
	int len;//大ボスとのきょり
	double rad;//大ボスとの角度

	Boss boss;
	LBall(int x,int y, int ballnum,Boss boss) {
		super(x, y, 70);
		setParam(30, 30, 28, 28, 10,2,1000);
		this.boss = boss;
		this.num = ballnum;
		no_damage_FLG = true;
		if(ballnum == 0) img_num = 17;
		else { 
			img_num = 18;
			rad = Math.PI;
		}
		// Each new ball resets the shared index to 1, so Btype starts at 15.
		shot_num = 1;
		damage = 7;
		setBStat();
	}

	void setBStat() {
		// shot_num must stay in 0..5 to index this table.
		Btype = new int[] {11,15,17,22,13,24}[shot_num];
		switch(Btype) {
			case 11:
				bullet_freq = 10;
				BSpd = 12;
				shot_type = 1;
				break;
			case 13:
				// Ball number staggers the rate, so ball 1 fires every 14 frames against ball 0's
				// 10 and they drift out of step.
				bullet_freq = 10+num*4;
				BSpd = 3;
				shot_type = 1;
				break;
			case 15:
				bullet_freq = 6+num*3;
				BSpd = 12;
				shot_type = 5;
				break;
			case 17:
				bullet_freq = 11+num*6;
				BSpd = 13;
				shot_type = 5;
				break;
			case 22:
				bullet_freq = 25+num*5;
				BSpd = 7;
				shot_type = 1;
				break;
			case 24:
				bullet_freq = 12;
				// Type 24 leaves shot_type as it was.
				BSpd = 11;
				break;

		}
	}

	void randomShot(int x, int y, double rad) {
		if(Btype == 13) randomShot(x, y, rad, 2, 18);
		else randomShot(x, y, rad, 1, 18);
	}
	/**
	 * It is never removed for leaving the screen.
	 */
	boolean isOut() { return false; }
	void nWay(int x,int y, double rad, int way, double angle) {
		if(Btype == 15) {
			// Type 15 fires straight up or down, toward the side the player's y is on.
			if(my_y < y) rad = -Math.PI/2;
			else rad = Math.PI/2;
		}
		else if(Btype == 17) {
			// nextInt()%15 gives -14..14, here used as degrees of random spread.
			rad += rand.nextInt()%15*TO_RAD;
		}
		else if(Btype == 13) {
			rad = getRad(x, y, my_x, my_y-30);
		}
		super.nWay(x, y, rad, way, angle);
		return;
	}

	void myMove() {
		if(boss.energy <= 0) {
			energy = 0;
			return;
		}
		rad += 0.1;
		if(len < 60) len += 5;
		x = boss.x + (int)(len*Math.cos(rad));
		y = boss.y + (int)(len*Math.sin(rad));
		if(len == 60 && boss.move_mode == 1) shot();
		return;
	}
}
