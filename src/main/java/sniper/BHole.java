/*
 * Slowing projectile with energy 10000. From cnt 66 it stands still, animates a ring of ten SStar
 * bullets and pulls the player every frame, and at cnt 170 it ends itself by zeroing its energy.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class BHole extends Bullet {
  int BSpd;
  double rad;
  Bullet bullet[] = new SStar[10];

  BHole( int x, int y, double rad, int spd ) {
    super( x, y, rad, spd );
    setParam( 50, 50, 0, 0, 0, 0 );
    energy = 10000;
    BSpd = spd;
    this.rad = rad;
  }

  void myMove() {
    if( BSpd != 0 ) { BSpd -= 2; getSpd(rad, BSpd); }
    if( cnt == 65 ) for(int i = 0; i < 10; i++) bullet[i] = new SStar(x, y);
    if( cnt > 65 ) {
      for(int i = 0; i < 10; i++) {
	bullet[i].move();
	// A star whose energy is gone is replaced by a fresh SStar at the hole's centre two frames
	// into its own burst.
	if( bullet[i].energy == 0 && bullet[i].cnt == 2 )
	  bullet[i] = new SStar(x, y);
      }
      // The player is displaced by the speed getSpd derives from getRad(my_x, my_y, x, y) and
      // Mine.spd_base + 5. The hole's own speed is then zeroed so that only the player moves.
      getSpd( getRad( my_x, my_y, x, y), Mine.spd_base + 5 );
      Sniper.mine.x += spd_x; Sniper.mine.y += spd_y;
      spd_y = 0; spd_x = 0;
    }
    if( cnt == 170 ) energy = 0;
  }

  void burst( Graphics g ) {
    g.setColor( Color.white );
    Useful.fillOval( g, x, y, 28 - cnt * 3 );
    cnt++;
    // The burst lasts ten frames, with the circle shrinking by 3 px each frame, then cnt jumps to
    // 100.
    if( cnt == 10 ) cnt = 100;
  }

  void myPaint( Graphics g ) {
    if( BSpd == 0 ) {
      // Once stopped, the image shakes by a quarter of the bure offsets, and the offset is undone
      // after drawing so the real position never changes.
      x += bure[cnt % 8][0] >> 2;
      y += bure[cnt % 8][1] >> 2;
    }
    g.drawImage( image[7], x - (size_x >> 1), y - (size_y >> 1), app );
    if( cnt > 65 )
      for(int i = 0; i < 10; i++) bullet[i].paint(g);
    if( BSpd == 0 ) {
      x -= bure[cnt % 8][0] >> 2;
      y -= bure[cnt % 8][1] >> 2;
    }
  }
}
