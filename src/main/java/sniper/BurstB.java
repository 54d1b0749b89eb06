/*
 * Explosive bullet: it slows by 2 speed per frame to a stop, then bursts over the four frames
 * after cnt passes burst_t. During the burst it deals no damage, and at burst_t+4 its energy drops
 * to zero, which freezes it. Type 10 sprays 15 small YellowB each burst frame, and type 20 fires
 * one ring of ten LotaryB.
 */
package sniper;

import java.awt.Graphics;

final class BurstB extends Bullet{
  int BSpd;
  int burst_t;
  double rad;

  BurstB(int x, int y, double rad, int speed, int type){
    super(x,y,rad,speed);
    setParam(50,50,46,46,20,0);
    energy=300;
    Btype = type;
    BSpd = speed;
    this.rad = rad;
    //Typeによって効果の違う爆発
    //当たるとランダムに弾を出すもの(小バラマキ)
    //そのままﾗﾝﾀﾞﾑ 種類が変更された場合防御弾
    if(type==10) burst_t = 40;
    else burst_t = (speed>>1) + 10;

  }

  void myMove(){
    //ｽﾋﾟｰﾄﾞ低下
    if(BSpd != 0){
      BSpd -= 2;
      if(BSpd < 0) BSpd = 0;
      getSpd(rad,BSpd);
    }

    //爆発
    if(burst_t<cnt && cnt<burst_t+5){
      damage = 0;
      shot();
      if(cnt == burst_t + 4) energy = 0;
    }
  }

  void shot(){
    switch(Btype){
      case 10: for(int i=0;i<15;i++){
                 // This local x shadows the field and is a speed from 9 to 13, since
                 // abs(nextInt()%5) lies in 0..4. The angle spans -179 to 179 degrees.
                 int x = Math.abs(rand.nextInt()%5)+9;
                 double rad = rand.nextInt()%180 * (Math.PI/180);
                 Sniper.enemyOn(new YellowB(this.x,this.y,rad,x));
               }
               Sniper.getSoundPlayer().play("burst",SoundPlayer.PLAY_STOP_PREVIOUS);
               break;
      case 20: if(cnt == burst_t+1){
                 for(int i=0; i<10; i++){
                   Sniper.enemyOn(new LotaryB(x,y,i*Math.PI/5));
                 }
               }
               break;
    }
  }

  void burst(Graphics g){
    cnt = 100;
  }

  void myPaint(Graphics g){
    //少し大きく見えるイメージ
    if(BSpd==0){
      x += bure[cnt%8][0]>>2;
      y += bure[cnt%8][1]>>2;
    }

    // The image disappears once cnt passes burst_t.
    if(burst_t >= cnt){
      g.drawImage(image[8],x-(size_x>>1), y-(size_y>>1), app);
    }

    if(BSpd==0){
      x -= bure[cnt%8][0]>>2;
      y -= bure[cnt%8][1]>>2;
    }
  }
}
