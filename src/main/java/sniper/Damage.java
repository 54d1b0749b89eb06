/*
 * Spark effect: 20 points fly out from the spawn point at angles near rad, each slowing by 1 per
 * frame. The object itself never moves, because its own velocity is zeroed every frame. Its energy
 * drops to zero once every spark's speed has reached 0.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Damage extends Bullet{
  int num = 20;
  int spd[] = new int[num];
  int flush[][]  = new int[2][num];
  double rads[]   = new double[num];
  boolean deads[] = new boolean[num];

  Damage(int x, int y, double rad, int type){
    super(x,y,0,0);
    size_x =size_y = 60;

    int range;
    // Type 0 spreads sparks within ±19 degrees; any other type spreads them within ±44 degrees.
    if(type == 0) range=20;
    else range = 45;

    for(int i=0; i<num; i++){
      // nextInt()%11 gives -10..10, so the starting speeds are 6..26.
      spd[i] = rand.nextInt()%11 + 16;
      rads[i] = rad + (rand.nextInt()%range)*(Math.PI/180);
      flush[0][i] = x;
      flush[1][i] = y;
    }
  }

  void myMove(){
    //当たり判定・ダメージは変えなくていいか？？？
    int k=0;
    for(int i=0; i<num; i++){
      // The current speed is used for this step and then decremented, so a spark at 6 still
      // travels 6, 5, 4 and so on.
      getSpd(rads[i],spd[i]--);
      if(spd[i] <= 0){
	deads[i] = true;
        k++;
      }
      flush[0][i] += spd_x;
      flush[1][i] += spd_y;
    }
    if(k==num) energy = 0;
    // Zeroing the velocity stops the parent move from shifting the anchor using the last spark's
    // step.
    spd_x = spd_y = 0;
  }

  void setXY(int x, int y){
    // Shifts only the y coordinates of the sparks.
    for(int i=0; i<flush[1].length; i++)
      flush[1][i] += y;
  }

  void burst(Graphics g){
    cnt =  100;
  }

  void myPaint(Graphics g){
    g.setColor(Color.yellow);
    for(int i=0; i<num; i++){
      if(!deads[i])
        g.fillRect(flush[0][i],flush[1][i],2,2);
    }
  }
}
