/*
 * Butterfly enemy whose wing and body polygons are stored in screen coordinates and moved by the
 * velocity every frame. The constructor also spawns a Shield 25 pixels below it, and myMove moves
 * the shield by the same step. Every 60 frames it picks a new random heading, or after cnt 240 a
 * fixed angle of -π/2 at speed 6; on the other multiples of 30 it stops and shoots.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Chou extends Enemy{
  /**
   * Row 0 holds x offsets and row 1 holds y offsets; these are shifted to the spawn point in the
   * constructor.
   */
  int wing[][]    = {{-12,0,12,12,0,-12},{-12,-2,-12,0,9,0}};  //後ろの羽
  /**
   * The first four points form the body polygon; points 4 to 6 anchor the two antenna lines, and
   * points 5 and 6 also carry the dots drawn at the antenna ends.
   */
  int body[][]      = {{-5,0,5,  0, 0,-13, 13},{2,-4,2, 9,7,15,15}};  //体
  Shield shield;

  Chou(int x, int y){
    super(x,y,5);
    setParam(24, 24, 24, 24, 1,0,150);
    Btype = 5;
    shot_type = 10;
    cnt = 1;
    getShape(wing,x,y);
    getShape(body,x,y);
    getSpd(getRad(),3);
    //バリア
    shield = new Shield(x,y+25);
    shield.boss = this;
    Sniper.enemyOn(shield);
  }

  void myMove(){
    if(cnt%60 == 0){
      //下に逃げる
      if(cnt>240){
        getSpd(-Math.PI/2,6);
      }
      else{
        // The angle is -179..179 degrees and the speed is 3..7, since nextInt()%3 gives -2..2.
        getSpd((rand.nextInt()%180)*(Math.PI/180),5+rand.nextInt()%3);
      }
    }
    else if(cnt%30 == 0){
      //ショット
      spd_x = spd_y = 0;
      shot();
    }

    getShape(wing,spd_x,spd_y);
    getShape(body,spd_x,spd_y);

    //羽ばたき
    if(cnt%4 < 2){
      wing[0][0]++;  wing[0][5]++;
      wing[0][2]--;  wing[0][3]--;
    }
    else{
      wing[0][0]--;  wing[0][5]--;
      wing[0][2]++;  wing[0][3]++;
    }

    if(shield != null){
      shield.x += spd_x;
      shield.y += spd_y;
    }
  }

  void myPaint(Graphics g){
    g.setColor(new Color(50, 50, 220));
    g.fillPolygon(wing[0],wing[1],6);

    g.drawLine(body[0][4],body[1][4],body[0][5],body[1][5]);
    g.drawLine(body[0][4],body[1][4],body[0][6],body[1][6]);

    g.setColor(new Color(180, 50, 50));
    g.fillPolygon(body[0],body[1],4);

    g.setColor(Color.yellow);
    Useful.fillOval(g,body[0][5],body[1][5],3);
    Useful.fillOval(g,body[0][6],body[1][6],3);
  }
}
