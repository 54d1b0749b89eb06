/*
 * Nine vertical streaks scroll as a starfield. Each instance owns slot num of the shared static
 * arrays, so WIDTH and HEIGHT must be set before any instance is built.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class BackStar {
  int num;
  static int x[] = new int[9];
  static int y[] = new int[9];
  static int y_base[] = { 100, 240, 50, 380, 140, 290, 190, 340, 260 };
  static int spd_y[] = new int[9];
  static int WIDTH, HEIGHT;

  BackStar(int num) {
    this.num = num;
    spd_y[num] = 12 + num % 2 * 4;
    y[num] = y_base[num];
    init();
  }

  void init() {
    // Centres each streak in one of nine equal columns: with WIDTH 360, num 0 sits at 20 and num 8
    // at 340.
    x[num] = num * WIDTH / 9 + WIDTH / 18;
    spd_y[num] = 12 + (num % 2) * 4;
  }

  static void changeSpd(int spd) {
    for(int i = 0; i < 9; i++)
      spd_y[i] = 12 + (i % 2) * 4 + spd;
  }

  void move() {
    y[num] += spd_y[num];
    if( y[num] > HEIGHT ) y[num] -= HEIGHT;
    else if( y[num] < 0 ) y[num] += HEIGHT;
    // From stage 4 the streaks also drift opposite to the player's sideways movement at half its
    // speed, wrapping at the screen edges.
    if( Sniper.stage < 4 ) return;
    if(Sniper.mine.right_FLG) {
      x[num] -= Sniper.mine.spd >> 1;
      if( x[num] < 0 ) x[num] += WIDTH;
    } else if(Sniper.mine.left_FLG) {
      x[num] += Sniper.mine.spd >> 1;
      if( x[num] > WIDTH ) x[num] -= WIDTH;
    }
  }

  void paint(Graphics g) {
    g.setColor( new Color(180, 180, 180) );
    // The streak grows with its speed and the stage, e.g. spd_y 16 at stage 2 gives 4 + 2 = 6 px.
    g.drawLine( x[num], y[num], x[num], y[num] - (spd_y[num] >> 2) - Sniper.stage );
  }
}
