/*
 * Common behaviour for boss enemies. Each frame, iMove either freezes a defeated boss or runs the
 * subclass's bossMove and then stores energy in energy_tmp, so paint can tell whether energy
 * changed. setBoss builds the boss for a number with scaled energy, and burst plays a two-phase
 * explosion that reports the death, stops sounds and can flag the stage as cleared.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

abstract class Boss extends Enemy {
  int energy_tmp, move_mode, shot_mode, paint_mode;
  int cnt2;
  int flush[][];
  boolean boss_FLG;
  boolean sound_tmp_FLG;

  Boss( int x, int y, int energy ) {
    super( x, y, energy );
    energy_tmp = energy;
    max_energy = energy;
    boss_FLG = true;
    flush = new int[2][6];
    cnt2 = 0;
  }

  void iMove() {
    if( energy <= 0 ) {
      spd_y = spd_x = 0;
      return;
    }
    bossMove();
    energy_tmp = energy;
  }

  void bossMove() {
  }

  static Enemy setBoss( int num ) {
    int energy = 0;
    switch( num ) {
    case 0: energy = 500; break;
    case 1: energy = 600; break;
    case 2: energy = 550; break;
    case 3: energy = 500; break;
    case 4: energy = 650; break;
    case 5: energy = 500; break;
    case 6: energy = 550; break;
    case 7: energy =1000; break;
    case 8: energy = 500; break;
    }
    // If all five special_level entries exceed 2, energy drops to a third, then 60 is added per
    // clear_num. Example: boss 7 starts at 1000, a third is 333, and with clear_num 2 it becomes
    // 453.
    int i=0;
    while( i < 5 && Sniper.mine.special_level[i] <= 2 ) i++;
    if( i == 5 ) energy /= 3;
    energy += 60 * Sniper.clear_num;
    switch( num ) {
    case 0: return new GrayBoxDX( energy );
    case 1: return new RedCannon( energy );
    case 2: return new Flower( energy );
    case 3: return new Sigma( energy );
    case 4: return new Prison( energy );
    case 5: return new BoundMan( energy );
    case 6: return new Plant( energy );
    case 7: return new Face( energy );
    case 8: return new Disaster( energy );
    // Any other number yields a Dog at HALF_W, HEIGHT + 20 rather than a boss.
    default : return new Dog( HALF_W, HEIGHT + 20 );
    }
  }

  /**
   * Returns false for every boss, whatever its position.
   */
  boolean isOut() {
    return false;
  }

  void paintDamage( Graphics g ) {
    Sniper.getSoundPlayer().play("bibibi", SoundPlayer.PLAY_SINGLE);
    g.setColor( new Color(170, 170, 255) );
    flush[0][0] = x; flush[1][0] = y;
    for( int i = 1; i < flush[0].length; i++ ) {
      // Five random points within ±(size - 3) of the centre are chained from the centre point to
      // draw a lightning bolt.
      int x2 = rand.nextInt()%(size_x - 2)+ x; int y2 = rand.nextInt()%(size_y - 2) + y;
      flush[0][i] = x2; flush[1][i] = y2;
      g.drawLine( flush[0][i-1], flush[1][i-1], flush[0][i], flush[1][i] );
    }
  }

  void burst( Graphics g ) {
    // Phase one, cnt 0 to 19: expanding yellow XOR ovals. The first call reports the death and
    // stops sounds; at cnt 20 the screen flashes white and the big explosion plays.
    if( cnt < 20 ) {
      cnt++;
      if( cnt == 20 ) {
	g.setColor( Color.white );
	g.fillRect( 0, 0, WIDTH, HEIGHT );
	// A Disaster is held at cnt 19 while cnt2 counts from 0 to 9, so its white flash lasts eleven
	// frames before the explosion sound.
	if( this instanceof Disaster && cnt2++ != 10 ) {
	  cnt--;
	  return;
	}
	Sniper.temporarySoundStop(true);
	Sniper.getSoundPlayer().play("big_burst");
	return;
      }
      else if( cnt == 1 ) {
	Sniper.temporarySoundStop(false);
	Sniper.enemyDead();
	Sniper.getSoundPlayer().stopAll();
	Sniper.cnt_stop_FLG = false;
      }
      g.setXORMode( Color.black );
      g.setColor( Color.yellow );
      Useful.fillOval( g, x, y, cnt * 30, cnt * 25 );
      Useful.fillOval( g, x, y, cnt * 24, cnt * 15 );
      g.setPaintMode();
      if( this instanceof Disaster && cnt > 12 ) {
	g.setColor( Color.yellow ); g.setColor( Color.white );
	Useful.fillOval( g, x, y, (cnt-12)*50 );
      }
      return;
    }
    // Phase two, cnt 20 to 64: on every even frame the first free bp slot gets a BurstPoint within
    // ±29 px of the centre.
    if( cnt % 2 == 0 )
      for( int i = 0; i < 3; i++ ) {
	if( bp[i] == null ) {
	  int x1 = rand.nextInt() % 30 + x;
	  int y1 = rand.nextInt() % 30 + y;
	  bp[i] = new BurstPoint( x1, y1 );
	  break;
	}
      }
    // Within this phase the white flashes fall on cnt 28, 34, 42, 51 and 56.
    if( cnt % 17 == 0 || cnt % 14 == 0 ) {
      g.setColor( Color.white );
      g.fillRect( 0, 0, WIDTH, HEIGHT );
    }
    g.setXORMode( new Color(0,0,0) );
    for( int i = 0; i < 3; i++ )
      if( bp[i] != null ) {
	g.setColor( new Color(255, 30 * bp[i].cnt, 0) );
	Useful.fillOval( g, bp[i].x, bp[i].y, (size_x >> 1) - bp[i].cnt * (size_x >> 2) );
	bp[i].cnt++;
	// Each burst point is drawn shrinking on two frames, then its slot is freed for reuse.
	if( bp[i].cnt == 2 ) bp[i] = null;
      }
    g.setPaintMode();
    // Only an enemy with boss_FLG set ends the stage, at cnt 50; cnt later jumps from 65 to 100.
    if( cnt == 50 && boss_FLG )
      Sniper.stage_clear_FLG = true;
    cnt++;
    if( cnt == 65 ) cnt = 100;
  }

  void paint( Graphics g ) {
    if( energy > 0 ) {
      myPaint( g );
    }
    if( dead_FLG ) { burst(g); return; }
    // Damage lightning appears only below one eighth of max_energy and only when energy differs
    // from energy_tmp; with max_energy 800 that means below 100.
    if( energy >= max_energy >> 3 || energy_tmp == energy ) return;
    else paintDamage( g );
  }
}
