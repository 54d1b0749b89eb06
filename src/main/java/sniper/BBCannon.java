/*
 * Invisible, damage-immune cannon that waits for shot_FLG, then fires one shot at angle π/2 from
 * 42 px below itself, clears the flag, sets the boss's spd_y to -20 and swaps Btype between 9 and
 * 10.
 */
package sniper;

import java.awt.Graphics;

final class BBCannon extends Enemy {
  int num;
  boolean shot_FLG;
  Enemy boss;

  BBCannon(int x, int y, Enemy boss, int num) {
    super(x, y, 10);
    setParam(40, 80, 40, 70, 1, 10, 0);
    this.boss = boss;
    this.num = num;
    no_damage_FLG = true;
    burst_sound = "";
    if(num == 0) Btype = 9; else Btype = 10;
  }

  void iMove() {
    if(!shot_FLG) return;
    shot(x, y + 42, Math.PI / 2);
    shot_FLG = false;
    boss.spd_y = -20;
    if(Btype == 9) { Btype = 10; } else { Btype = 9; };
  }

  void myPaint(Graphics g) {
  }
}
