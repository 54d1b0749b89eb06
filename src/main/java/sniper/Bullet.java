/*
 * Base projectile class and factory for every bullet type. The constructor places the bullet, sets
 * Btype to -1 and energy and damage to 1, and takes its velocity from getSpd. move() runs the
 * subclass's myMove only while energy is positive, then calls the parent move, then removes the
 * bullet once it leaves the screen. chooseBullet maps a numeric code to a subclass. isAttacked and
 * getTarget handle collision and aiming against the shared Sniper.enemy array.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

class Bullet extends GameCharacter{
  /**
   * isBack reads this value: any Btype outside 0..3, including the default -1, makes it return
   * true.
   */
  int  Btype;  //-1: 普通  0．2．4：赤  1．3．8：青  5．6．7：黄
  int top=0;

  int img_num;  //画像データ
  //type1
  int initY;
  //type2
  GameCharacter target;

  //BOFのレイザーレベルアップ(道中)
  static boolean level_up_FLG;

  /**
   * Indexed by img_num in myPaint, so img_num must stay within 0..18.
   */
  static Image image[] = new Image[19];

  //揺れ表示用のずらし量
  short bure[][] = {{-5,-5},{0,7},{-7,0},{5,5},{0,-7},{-5,5},{7,0},{5,-5}};


  Bullet(int x, int y, double rad, int speed){
    this.x = x;
    this.y = y;
    Btype = -1;
    d_y = -100;
    damage = energy = 1;
    getSpd(rad,speed);
  }

  /**
   * Order matters: myMove sets or changes the velocity before the parent move applies it, and the
   * off-screen check runs on the new position.
   */
  void move(){
    damage_FLG= false;

    if(energy>0) myMove();
    else{
      // A bullet with no energy is frozen in place rather than removed here, so subclasses can
      // keep painting an ending effect.
      spd_y = spd_x = 0;
    }

    super.move();
    //画面外判定
    if(isOut()) kill();
  }

  void myMove(){};
  /**
   * size_* sets the drawn image box, max_* sets the hit box, and img_num picks the entry in image.
   */
  void setParam(int s_x,int s_y,
				int m_x,int m_y,int damage,int img_num){
    size_x = s_x; size_y = s_y;        //弾の大きさ
    max_x = m_x; max_y = m_y;              //当り判定の大きさ
    this.damage = damage;   //破壊力
    this.img_num = img_num;
  }

  //重複部分が多い（ので巨大化した？）状態変数を渡してるわけじゃないからいいか。
  static Bullet chooseBullet(int x, int y, double rad, int speed, int type){
    switch(type){
      case 0: return new NormalShot(x,y,rad,speed,type);			//普通弾　赤・青
      case 1: return new SniperShot(x,y,rad,speed,type);			//普通弾　水色
      case 2: return new Homing(x,y,rad,speed,type);	             //普通弾　青
      case 3:	        //レーザー(length, end, wait修正)
	ray_x = x;
	if(level_up_FLG) Sniper.getSoundPlayer().play("my_tame2",SoundPlayer.PLAY_STOP_PREVIOUS);
	else Sniper.getSoundPlayer().play("my_tame",SoundPlayer.PLAY_STOP_PREVIOUS);
	return new Rayzer(x,y,rad,speed,type);		//レイザー 青
      case 4: return new YellowB(x,y,rad,speed);			//敵弾　　赤
      case 5:
      case 18: return new BlueB(x,y,rad,speed,type);     //敵弾　　青
      case 6:
      case 17:
      case 14: return new OrangeB(x,y,rad,speed,type);   //敵弾　　黄
      case 7: return new ERayzer(x,y,rad,speed);   //レーザー　黄
      case 8: return new RHoming(x,y,rad,speed); //小バラマキ
      case 9: //gravity, BSpd, energy
	Sniper.getSoundPlayer().play("bowann");
	return new BHole(x,y,rad,speed);			 //wave,black hole
      case 10:
      case 20: //BSpd，　geki(円形，ランダム)
	if(type != 10) Sniper.getSoundPlayer().play("bowann");
	return new BurstB(x,y,rad,speed,type);				 //憎しみの弾(広  円形　＋ランダムだけなので統合可
      case 11: return new WinkB(x,y,rad,speed);
      case 12: return new ESniper2(x,y,rad,speed);				 //敵ﾚｲｻﾞｰ(長)
      case 13: return new SpeedBall(x,y,rad,speed);	 //高速球
      case 15: return new RedB(x,y,rad,speed);			 //敵弾　　赤
      case 16: return new ERayzer2(x,y,rad,speed);
      case 19: return new FallB(x,y,rad,speed);		 //落下弾
      case 21: return new WaveB(x,y,speed,0);      //帯王1
      case 22: return new BunnretsuB(x,y,rad,speed,0);				 //分裂　BOF2
      case 23: return new LightB(x,y,rad,speed);		//ﾉｰﾏﾙ弾　黄
      case 24: return new SniperShot(x,y,rad,speed,-1);			//普通弾　白
      case 100: return new BofGhost(x,y,rad,speed);	//BOFの幽体
      case 101: return new Damage(x,y,rad,0);
    }
    return null;
  }

  /**
   * Picks the closest live enemy that Enemy.isTarget accepts, counting other bullets only in
   * sniper mode. Distance is Manhattan distance minus both max_x values: an enemy 30 across and 40
   * down with max_x 10, seen from a bullet with max_x 5, scores 70-15=55. Because the comparison
   * is strict, the first enemy found wins ties. target stays null if nothing qualifies.
   */
  void getTarget(){
    int d=0,temp;
    GameCharacter g;
    target = null;

    for(int i=0; i<Sniper.Cnum; i++){
      g = Sniper.enemy[i];
      if(g!=null && g.energy>0 && Enemy.isTarget(g) &&
         (sniper_mode_FLG || !(g instanceof Bullet))){
        if(target==null){
          target = g;
          d = Math.abs(target.x - x)+Math.abs(target.y - y)-target.max_x-max_x;
        }
        else if(d > (temp=Math.abs(g.x - x)+Math.abs(g.y - y)-g.max_x-max_x)){
          target = g;
          d = temp;
        }
      }
    }
  }

  //SpecialBurst(UlForce)用
  void whiteBurst(Graphics g){
    g.setColor(Color.white);
    Useful.fillOval(g,x,y,size_x+5-cnt,size_y+5-cnt);
    if((cnt+=2) > size_x) cnt = 100;
  }


  //当り判定
  boolean isAttacked(GameCharacter g){
    //３Ｄ効果
    int x1,y1;

    //自機の弾には当らない(ガイドミサイル、ホーミング、敵キャラ以外)
    if((sniper_mode_FLG || !(g instanceof Bullet) || this instanceof ERayzer2) && !(this instanceof Item)){
      // Items never collide here, and friendly bullets are skipped unless sniper mode is on or
      // this is an ERayzer2.
      if(super.isAttacked(g)){
        //３Ｄ効果補正
        attackEach(g);
        return true;
      }
      //補助判定
      else if(g instanceof Bullet){
        x1=g.x; y1=g.y;
        g.x -= g.spd_x>>1; g.y -= g.spd_y>>1;
        if(super.isAttacked(g)){
          //１フレーム内の移動補正
          attackEach(g);
          g.x=x1; g.y=y1;
          return true;
        }
        g.x=x1; g.y=y1;
      }
    }
    return false;
  }

  boolean isBack(){  //0-3のときだけ背面に描画するよ
    if(Btype<0 || 3<Btype)
     return true;
    return false;
  }

  void myPaint(Graphics g){
    // Draws the image centred on x,y.
    g.drawImage(image[img_num],x-(size_x>>1), y-(size_y>>1), app);
  }
}
