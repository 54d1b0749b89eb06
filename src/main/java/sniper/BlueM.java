/*
 * Enemy launched with spd_y 39, 42 or 45, losing 3 each move, so it fires once when spd_y reaches
 * exactly 0 (after 13, 14 or 15 steps); it is killed once y falls below -30.
 */
package sniper;

final class BlueM extends Enemy {
  BlueM(int x) {
    super(x, 0, 3);
    setParam(30, 30, 30, 30, 1, 6, 100);
    if( x > HALF_W ) spd_x = -1;
    else spd_x = 1;
    if( x % 3 == 0 ) spd_x = 0;
    shot_type = 2;
    img_num = 2;
    if( Sniper.stage > 1 ) Btype = 6;
    spd_x *= (2 + Math.abs( rand.nextInt() % 7 ));
    if( Sniper.stage > 3 && x % 3 == 0 ) spd_y = 45;
    else spd_y = 42 + 3*(rand.nextInt() % 2);
  }

  void myMove() {
    spd_y -= 3;
    if( spd_y == 0 ) shot( x, y + 15 );
    if( y < -30 ) kill();
  }
}
