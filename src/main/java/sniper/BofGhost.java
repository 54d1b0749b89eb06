/*
 * Flickering red bullet with energy 2000 that always travels at speed 10, whatever spd is passed;
 * paint draws discs sized 20–22 and 10–12.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class BofGhost extends Bullet {
  BofGhost( int x, int y, double rad, int spd ) {
    super( x, y, rad, 10 );
    setParam( 30, 30, 0, 0, 0, 0);
    energy = 2000;
  }

  void paint( Graphics g ) {
    if( cnt % 2 == 0 ) g.setColor( Color.red.darker() );
    else g.setColor( Color.red.brighter() );
    Useful.fillOval( g, x, y, 20 + cnt % 3 );
    g.setColor( Color.red.brighter() );
    Useful.fillOval( g, x, y, 10 + cnt % 3 );
  }
}
