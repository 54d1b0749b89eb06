/*
 * Boss driven by move_mode and by cnt, which is reset to 0 at every mode change. Mode 0 is the
 * entrance: at cnt 40 it spawns two LBall, and at cnt 50 it turns on a 20-pixel hit box and starts
 * mode 1. Mode 1 follows a looping path, and every 90 steps it re-rolls the shared LBall.shot_num
 * and updates both balls. After cnt 200, once near the centre, it picks one of three attacks in
 * mode 2, and each attack returns to mode 1 at a fixed cnt.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Disaster extends Boss{
  int ccnt;
  FlowString fs;
  LBall ball1;  LBall ball2;

  Disaster(int energy){
    super(HALF_W,100,energy);
    // A zero hit box until mode 1 keeps the boss unhittable during its entrance.
    setParam(60,60,0,0,1,0, 50000);
    fs = new FlowString();
    fs.rainbowOK(true);
    fs.setRGBGrad(35,35,35);
    name = "Disaster";
  }

  void bossMove(){
    fs.move();

    switch(move_mode){
      case 0:  //道中
        if(cnt == 40){
          Sniper.enemyOn(ball1=new LBall(x,y,0,this));
          Sniper.enemyOn(ball2=new LBall(x,y,1,this));
        }
        if(cnt == 50){
          cnt = 0;
          move_mode = 1;
          max_x = max_y = 20;
        }
        break;
      case 1:  //移動
        ccnt++;
        // A 3:4 frequency ratio traces a Lissajous path. For example, ccnt 10 gives
        // sin(1.5)≈0.997, so x is about HALF_W+79.
        x = (int)(80 * Math.sin(3*ccnt*0.05))+HALF_W;
        y = (int)(60 * Math.sin(4*ccnt*0.05))+100;

        if(ccnt%90 == 0){
          LBall.shot_num = Math.abs(rand.nextInt())%6;
          ball1.setBStat();
          ball2.setBStat();
        }
        // The 10-pixel band makes the attack begin near the horizontal centre.
        if(cnt>200 && Math.abs(x-HALF_W)<10){
          cnt = 0;
          move_mode = 2;
          shot_mode = Math.abs(rand.nextInt())%3;
        }
        break;
      case 2:  //攻撃
        switch(shot_mode){
          case 0:  //グラディウス
            // At cnt 3 two shots aim at points 50 pixels inside the bottom corners. From cnt 75 to
            // 165, a type 23 shot fires every 5 frames, 19 shots in all.
            if(cnt == 3){
              Btype = 9;
              BSpd = 32;
              shot_type = 0;
              shot(x,y,getRad(x,y,50,HEIGHT-50));
              shot(x,y,getRad(x,y,WIDTH-50,HEIGHT-50));
            }
            if(cnt > 70 && cnt%5 == 0){
              Btype = 23;
              BSpd = 20;
              shot_type = 0;
              shot();
            }
            //終了
            if(cnt == 170){
              cnt = 0;  move_mode = 1;
            }
            break;
          case 1:  //Snipe+追尾弾
            // Fires ten Snipe at 36-degree steps, each given a distinct j from 0..9 in random
            // order: it counts the unused slots, draws k in 1..count, and walks to the k-th unused
            // slot. The selection loop always ends with num at 0, which is why the recount can add
            // to num without resetting it.
            if(cnt == 15){
              int i,j;
              int num=0;
              boolean[] shooted = new boolean[10];
              for(i=0; i<10; i++){
                for(j=0; j<10; j++)
                  if(!shooted[j]) num++;
                num = Math.abs(rand.nextInt())%num + 1;
                for(j=0; j<10; j++){
                  if(!shooted[j]) num--;
                  if(num==0) break;
	    }
                Sniper.enemyOn(new Snipe(x,y,36*i*(Math.PI/180),j*2));
                shooted[j] = true;
              }
              // Also launches one enemy via setEnemy, moving at spd_y 11 and linked back to this
              // boss as partner.
              Enemy ene = Enemy.setEnemy(new int[]{0,18,x,y});
              ene.spd_y = 11;
              ene.partner = this;
              Sniper.enemyOn(ene);
            }
            if(cnt == 90){
              cnt = 0;
              move_mode = 1;
            }
            break;
          case 2:
            if(cnt%25 == 0){
              int xx;
              // cnt/25 runs 1 to 6 before the attack ends at 174, so the drops target x 60, the
              // centre and WIDTH-60 twice each. Each drop sends one Faller toward y 20 and one
              // toward HEIGHT-20.
              switch(cnt/25){
                case 1: case 4: case 7: xx=60; break;
                case 2: case 5: case 8: xx=HALF_W; break;
                default: xx=WIDTH-60;
              }
              Sniper.enemyOn(new Faller(x,y,xx,20));
              Sniper.enemyOn(new Faller(x,y,xx,HEIGHT-20));
            }
            if(cnt == 174){
              cnt = 0;  move_mode = 1;
            }
            break;
        }
        break;
    }
  }

  void myPaint(Graphics g){
    g.drawImage(image[19],x-(size_x>>1), y-(size_y>>1), app);
    g.setColor(fs.getColor());
    Useful.fillOval(g,x,y,11);
    // Entrance effect: eight yellow lines sweep along the bottom edge as cnt squared grows, and a
    // white disc shrinks by 3 per frame until cnt 33.
    if(move_mode==0 && cnt<40){
      int i;
      g.setColor(Color.yellow);
      for(i=0; i<4; i++){
        Useful.drawLine(g,x,y,90*i+cnt*cnt+15,HEIGHT);
        Useful.drawLine(g,x,y,90*i+cnt*cnt-15,HEIGHT);
      }
      if(cnt<33){
        g.setColor(Color.white);
        Useful.fillOval(g,x,y,100-cnt*3);
      }
    }
  }
}
