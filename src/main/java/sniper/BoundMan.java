/*
 * Two-body boss that shares one energy pool in the static oenergy. Building body 0 registers it
 * together with its mirrored partner iline and clears Sniper.enemy[0], and then the public
 * constructor sets the pool. The bodies descend, extend their arms, then bounce across the floor,
 * and after each landing body 0 picks a random attack for both.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class BoundMan extends Boss {
  BoundMan iline;
  int num;
  int ude_x;
  static int oenergy;

  BoundMan( int energy ) {
    this( energy, 0 );
    oenergy = energy;
  }
  
  BoundMan( int energy, int num ) {
    super( HALF_W, -45, energy );
    setParam( 70, 80, 30, 72, 0, 4, 20000 );
    this.num = num;
    if( num == 0 ) {
      Sniper.enemyOn(this);
      Sniper.enemyOn( iline = new BoundMan( energy, 1 ) );
      Sniper.enemy[ 0 ] = null;
    }
    name = "BoundMan";
    // boss_FLG is false for both bodies, so Boss.burst never sets stage_clear_FLG for them.
    boss_FLG = false;
  }

  void bossMove() {
    // Each body moves its lost energy into the pool and refills itself, so hits on either body
    // drain the same total. Example: max_energy 500 hit down to 480 takes 20 from the pool. Once
    // the pool is 0 or below, each body drops to energy 0 on its next move.
    oenergy -= max_energy - energy;
    energy = max_energy;
    if( oenergy <= 0 ) energy = 0;
    switch( move_mode ) {
    case 0:
      spd_y++;
      // The body stops a third of the way down and grows ude_x each frame; at 12 it leaps with
      // spd_y -12 and spd_x 7, mirrored to -7 for body 1.
      if( y > HEIGHT / 3 ) {
	spd_y = 0;
	ude_x++;
      }
      if( ude_x == 12 ) {
	cnt = 0;
	move_mode = 1;
	spd_y = -12; spd_x = 7;
	if( num == 1 ) spd_x *= -1;
      }
      break;
    case 1:
      spd_y++;
      shot();
      // Sideways motion stops within 50 px of the edge the body is heading for; landing at HEIGHT
      // - 30 - size_y/2 switches to mode 2.
      if( spd_x > 0 && x > WIDTH - 50 || spd_x < 0 && x < 50 ) spd_x = 0;
      if( y > HEIGHT - 30 - (size_y >> 1) ) {
	cnt = 0;
	spd_y = 0;
	move_mode = 2;
      }
      break;
    case 2:
      // Relaunches once cnt reaches 1. Only body 0 chooses the attack and passes it to iline, so
      // both bodies always bounce with the same type.
      if( cnt == 1 ) {
	cnt = 0;
	move_mode = 1;
	if( num == 0 ) setStatus();
      }
      break;
    }
  }
  
  void setStatus() {
    // Math.abs of the remainder gives a type from 0 to 3.
    int type = Math.abs( rand.nextInt() % 4 );
    setStatus( type );
    iline.setStatus( type );
  }

  void setStatus( int type ) {
    switch( type ) {
    case 0:
      Btype = 6;
      shot_type = 5;
      spd_y = -20;
      bullet_freq = 12;
      BSpd = 10;
      break;
    case 1:
      Btype = 18;
      shot_type = 3;
      spd_y = -18;
      bullet_freq = 15;
      BSpd = 8;
      break;
    case 2:
      Btype = 13;
      shot_type = 1;
      spd_y = -24;
      bullet_freq = 13;
      BSpd = 0;
      // Type 2 sets spd_x to 8 toward the horizontal centre.
      if( x < HALF_W ) spd_x = 8; else spd_x = -8;
      break;
    case 3:
      Btype = 22;
      shot_type = 0;
      spd_y = -22;
      bullet_freq = 18;
      BSpd = 8;
      break;
    }
  }

  void randomShot( int x, int y, double base_rad ) {
    randomShot( x, y, base_rad, 3, 45 );
  }

  void paintEnergy( Graphics g ) {
    paintEnergy( g, oenergy );
  }    

  void burst( Graphics g ) {
    // Body 1 draws explosion frames 0 and 19 itself. This skips Boss.burst's cnt 1 step (death
    // report, sound stop) and its cnt 20 flash and explosion sound, so only body 0 performs them.
    if( num != 1 || ( cnt != 0 && cnt != 19 ) ) {
      super.burst( g );
      return;
    }
    g.setXORMode( Color.black );
    g.setColor( Color.yellow );
    Useful.fillOval( g, x, y, cnt * 30, cnt * 25 );
    Useful.fillOval( g, x, y, cnt * 24, cnt * 15 );
    g.setPaintMode();
    cnt++;
  }

  void myPaint( Graphics g ) {
    g.setColor( Color.white );
    g.drawLine( x+15, y, x+15+ude_x, y ); Useful.drawLine( g, x+15+ude_x, y, 0, ude_x );
    Useful.drawLine( g, x+15+ude_x, y, -Math.PI/4, ude_x+5 );
    Useful.drawLine( g, x+15+ude_x, y, Math.PI/4, ude_x+5 );
    g.drawLine( x-17,y, x-17-ude_x,y ); Useful.drawLine( g, x-17-ude_x, y, Math.PI, ude_x );
    Useful.drawLine( g, x-17-ude_x, y, Math.PI*5/4, ude_x+5 );
    Useful.drawLine( g, x-17-ude_x, y, Math.PI*3/4, ude_x+5 );
    g.drawImage( image[9], x - 20, y - (size_y >> 1), app );
    g.setColor( Color.red );
    int x1 = x, y1 = y -17;
    int x2, y2;
    // Red jagged line from y - 17 down in 5 px steps, each x jittered by up to ±4: six segments
    // reach y + 13, then one more joins the centre line at y + 17.
    while( y1 < y + 13 ) {
      x2 = x + rand.nextInt()%5; y2 = y1 + 5;
      g.drawLine( x1, y1, x2, y2 );
      x1 = x2; y1 = y2;
    }
    g.drawLine( x1, y1, x, y1 + 4 );
    g.setColor( Color.black );
    Useful.fillOval( g, x, y, 4, 4 );
  }
}
