/*
 * Enemy that flies at speed 20 toward one of four points picked from its spawn coordinates, stops
 * there, and fires random spreads every other frame. When cnt reaches 16, it leaves toward the top
 * corner on the far side.
 */
package sniper;

final class Mizusumashi extends Enemy {
  int move_mode, target_x, target_y;

  Mizusumashi(int x, int y) {
    super(x, y, 9);
    setParam(20, 28, 20, 28, 2, -1, 250);
    // Even y targets the left half and odd y the right half; x parity picks the height. Example:
    // (10, 5) aims at (HALF_W*4/3, HALF_H/3).
    if (y % 2 == 0) {
      if (x % 2 == 0) {
        target_x = HALF_W / 3;
        target_y = HALF_H * 2 / 3;
      }
      else {
        target_x = HALF_W * 2 / 3;
        target_y = HALF_H / 3;
      }
    }
    else {
      if (x % 2 == 0) {
        target_x = HALF_W * 4 / 3;
        target_y = HALF_H / 3;
      }
      else {
        target_x = HALF_W * 5 / 3;
        target_y = HALF_H * 2 / 3;
      }
    }
    Btype = 6;
    img_num = 4;
    getSpd(getRad(x, y, target_x, target_y), 20);
  }

  void myMove() {
    switch(move_mode) {
    case 0:
      // Counts as arrived once the next step would land within one step of the target on both
      // axes.
      if (Math.abs(x + spd_x - target_x) < Math.abs(spd_x)
          && Math.abs(y + spd_y - target_y) < Math.abs(spd_y)) {
        move_mode = 1;
        cnt = 0;
        spd_x = spd_y = 0;
      }
      break;
    case 1:
      if (cnt % 2 == 0)
        randomShot(x, y, getRad(), 2, 45);
      if (cnt == 32 / 2) {
        move_mode = 2;
        if (x > HALF_W)
          getSpd(getRad(x, y, 0, 0), 20);
        else
          getSpd(getRad(x, y, WIDTH, 0), 20);
      }
      break;
    default:
    }
  }
}
