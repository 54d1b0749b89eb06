/*
 * Enemy blob that splits whenever its energy drops between frames: it halves its energy, spawns a
 * sibling angled π/8 to one side and turns itself π/8 to the other, both at 1.5 times the base
 * speed.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class AmoebaB extends Enemy {
  int energy_tmp;
  int BSpd;
  double rad;

  AmoebaB( int x, int y, double rad, int spd, int energy_tmp ) {
    super( x, y, energy_tmp );
    setParam( 18, 18, 16, 16, 0, 0, 0 );
    getSpd( rad, spd );
    damage = 10;
    BSpd = spd;
    this.rad = rad;
    this.energy_tmp = energy_tmp;
  }
  
  AmoebaB( int x, int y, double rad, int spd ) {
    this( x, y, rad, spd, 10 );
  }

  void myMove() {
    // Example: base speed 10, energy 10 hit down to 8 gives two pieces of energy 4 at speed 15.
    // The child starts with energy_tmp equal to its energy, so it does not split at once. The
    // parent keeps its rad and BSpd, so its later splits fan out from the original heading.
    if( energy_tmp > energy ) {
      energy >>= 1;
      Sniper.enemyOn( new AmoebaB(x, y, rad - Math.PI / 8, BSpd * 3 / 2, energy) );
      getSpd( rad + Math.PI / 8, BSpd * 3 / 2 );
    }
    energy_tmp = energy;    
  }

  void myPaint(Graphics g) {
    int i = (cnt % 8) >> 1;
    g.setXORMode( Color.black );
    g.setColor( new Color( 100, 160, 100 ) );
    Useful.fillOval( g, x, y,  (size_x >> 1) + i, (size_y >> 1) + 4 - i ); 
    g.setPaintMode();
  }
}
