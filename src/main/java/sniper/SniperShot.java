/*
 * A player shot with two stages: a wind-up in which spd_y grows by 2 per move while a small flash
 * is drawn, then a launch at speed 27 toward the target from getTarget, or straight up when there
 * is none. Btype -1 marks a special shot that starts launched; on its first move it triples its
 * damage and re-aims with getRad().
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class SniperShot extends Bullet{
	/**
	 * This static counter is shared by all instances, so spd_x alternates between +6 and -6 from
	 * one shot to the next.
	 */
	static int number = 0; // 左右カムフラージュのため。
	int[][] shape = new int[2][4];
	double rad;
	boolean go_FLG; // false: 移動準備、 true: 移動開始。
	Damage damageB;
	Color color; // 弾の色
	
	SniperShot(int x, int y, double rad, int bSpeed, int Btype){
		super(x, y, rad, bSpeed);
		this.Btype = Btype;
		if( !level_up_FLG && Btype!=-1 ){ // レベルアップ中でもスペシャルでもなければhitbox小
			setParam(18, 18, 16, 16, 3, 0);
		}else{
			setParam(24, 24, 18, 18, 4, 0);
			energy = 60; // 頑丈に。
		}
		// The shot starts lower by half the player's height.
		this.y += Sniper.mine.size_y>>1;
		if( number%2==0 )
			spd_x = 6; // ちょっと右にズレる
		else spd_x = -6; // 左へ
		number++;
		shapeInit();
		if( Btype==-1 ){ // スペシャル
			this.go_FLG = true;
			this.rad = rad;
			getSpd(rad, bSpeed);
			getNowShape(shape, x, y, rad);
			color = new Color(255, 60, 60); // 赤
			energy = 3; // ちょっと硬め。
			damage = 3;
		}else{
			color = new Color(255, 255, 60); // 黄色
		}
		till_no_damage = -1; // 即ダメージ
	}
	
	void shapeInit(){
		for( int i=0; i<4; i++ ){ // 位置を移動する。
			shape[0][i] = 40; shape[1][i] = 0;
		}
		shape[0][1] += size_y>>1; shape[0][3] += -(27+size_y); // 根元TATE
		shape[1][0] = -(size_x>>1)+3; shape[1][2] = (size_x>>1)-3; // 根元YOKO
	}
	
	void myMove(){
		if( Btype==-1 ){ // スペシャル始動
			Btype = 1;
			damage *= 3; // 以降弾速を上げ、3倍ダメージ
			getSpd(rad = getRad(), 27);
			shapeInit();
			getNowShape(shape, x, y, rad);
		}
		if( !go_FLG ){ // 静止準備時は常に縦閃光。
			// The wind-up ends once spd_y passes 8; from 0 that takes five increments of 2.
			if( spd_y>8 ){
				spd_y=0;spd_x=0; cnt=0; go_FLG = true; // 移動開始
				y -= 20;
				getTarget(); // 新しくtargetを探す
				if( target==null ){
					rad = -Math.PI/2;
					getSpd(rad, 27);
				}else getSpd(rad = getRad(x, y, target.x, target.y), 27);
				getNowShape(shape, x, y, rad);
			}else{
				spd_y += 2;
			}
		}else{
			// The trailing Damage effect is created once after launch, and never while d_y is
			// -100.
			if( d_y!=-100 && damageB==null )
				damageB = new Damage(x, y, rad, 0);
			getShape(shape, spd_x, spd_y);
		}
	}
	
	boolean isOut(){
		if( x+50<0 || x-50>WIDTH || y+50<0 || y-50>HEIGHT ) return true;
		else return false;
	}
	
	void burst(Graphics g){
		Sniper.enemyOn(new Damage(x, y, rad, 0)); // 爆発ダメージ。
		// A cnt of 100 is used as the signal to remove the shot.
		cnt = 100; // 消滅させる。
	}
	
	void paint(Graphics g){
		if( energy<=0 ){
			burst(g);
			return;
		}
		if( !go_FLG ){
			g.setColor(Color.yellow);
			Useful.fillOval(g, x, y-20, 6-(cnt>>1));
		}else{
			g.setColor(color);
			g.fillPolygon(shape[0], shape[1], 4);
			if( damageB!=null ){
				damageB.move();
				damageB.myPaint(g);
				if( damageB.energy==0 )
					damageB = null;
			}
		}
	}
}
