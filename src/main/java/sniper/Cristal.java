/*
 * Crystal enemy that drops from y -20 at speed 3, drawn as two four-point halves. When its energy
 * runs out, iMove spawns a single Item, guarded by item_FLG, and stops it. round_x sweeps -15..14
 * with cnt and moves the shared middle corner, which gives a turning look.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Cristal extends Enemy{
  int  spd, round_x;
  /**
   * round_x is still 0 when these arrays are built, so the moving corner starts at offset 0.
   */
  int  xy1[][]={{0,-15,0,round_x},{-20,0,20,0}}, xy2[][] ={{0,round_x,0,15},{-20,0,20,0}};
  double 	shot_rad;
  boolean item_FLG;

  Cristal(int x){
    super(x,-20,5);
    setParam(30, 40, 26, 36, 1,-2,100);
    getShape(xy1,x,y);
    getShape(xy2,x,y);

    spd_y = 3;
  }

  void iMove(){
    if(energy<=0 && !item_FLG){
      Sniper.enemyOn(new Item(x,y));
      spd_x = spd_y = 0;
      item_FLG = true;
    }

    // Only the y rows follow the fall; the x rows stay fixed apart from the recomputed middle
    // corner.
    getShape(xy1[1],spd_y);
    getShape(xy2[1],spd_y);

    round_x = cnt%30 - 15;
    xy1[0][3] = xy2[0][1] = round_x + x;
  }

  void myPaint(Graphics g){
    // With round_x in -15..14, the red and green channels range 146..175.
    g.setColor(new Color(160-round_x,160-round_x,200-round_x));
    g.fillPolygon(xy2[0], xy2[1], 4);
    g.setColor(new Color(180,180,220));
    g.fillPolygon(xy1[0], xy1[1], 4);
    g.setColor(new Color(160,160,200));
    g.drawLine(xy1[0][1],xy1[1][1],xy2[0][3]-1,xy2[1][3]);
  }
}
