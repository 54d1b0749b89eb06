/*
 * Enemy falling at spd_y 4 that sways by 2·sin(cnt >> 2), plus a fixed drift of -2 to 2 from stage
 * 2 on; it shoots while cnt % 41 is between 21 and 40.
 */
package sniper;

final class BlueKunn extends Enemy {
  int spd_x_zure;

  BlueKunn(int x) {
    super(x, -18, 1);
    setParam(20, 32, 20, 32, 12, -2, 50);
    if(Sniper.stage > 1) {
      BSpd++;
      spd_x_zure = rand.nextInt() % 3;
      shot_type = 3;
    }
    if(Sniper.stage > 3) Btype = 17;
    spd_y = 4;
  }

  void myMove() {
    spd_x = (int)(2 * Math.sin(cnt >> 2) + spd_x_zure);
    if (cnt % 41 > 20)
      shot(x, y + 15);
  }
}
