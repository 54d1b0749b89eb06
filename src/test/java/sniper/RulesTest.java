/*
 * Checks game rules on objects built directly, with no window. The screen size is handed to
 * GameCharacter once before all tests, and each test calls the rule method itself. Several tests
 * set static fields of Sniper and Bullet, which later tests in the same JVM see.
 */
package sniper;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: collision and damage, weapon stats, continue, hit ratio. */
class RulesTest {

  @BeforeAll
  static void screen() {
    GameCharacter.init(Sniper.WIDTH, Sniper.HEIGHT, Sniper.HALF_W, Sniper.HALF_H, null);
    Sniper.cnt_stop_FLG = false;
  }

  @Test
  void hitWhenBoxesOverlapByHalfTheirSizes() {
    Mine mine = new Mine();
    mine.setXY(100, 100);
    // A hit needs the centre gap to be below the sum of the half sizes: 3+3 = 6 across and 9+4 =
    // 13 down. A gap of 5 across with 12 down hits, while 6 across or 13 down misses.
    YellowB b = new YellowB(105, 112, 0, 0);   // hit box 6x8 against the ship's 6x18
    assertTrue(mine.isAttacked(b));
    b = new YellowB(106, 100, 0, 0);
    assertFalse(mine.isAttacked(b));
    b = new YellowB(100, 113, 0, 0);
    assertFalse(mine.isAttacked(b));
    b = new YellowB(100, 100, 0, 0);
    b.max_x = b.max_y = 0;
    assertFalse(mine.isAttacked(b), "no hit box");
    b = new YellowB(100, 100, 0, 0);
    b.energy = 0;
    assertFalse(mine.isAttacked(b), "spent bullet");
  }

  @Test
  void shipTakesDamageOnceAWhileAndDoubleWhenDashing() {
    Mine mine = new Mine();
    mine.setXY(100, 100);
    assertTrue(mine.isAttacked(new YellowB(100, 100, 0, 0)));
    assertEquals(Mine.max_energy - 1, mine.energy);
    assertTrue(mine.damage_FLG);
    mine.isAttacked(new YellowB(100, 100, 0, 0));
    assertEquals(Mine.max_energy - 1, mine.energy, "no damage while flashing");
    for (int i = 0; i < mine.till_no_damage; ++i) mine.setDamageCnt();
    // At three times the base speed the same bullet takes 2 energy, from max_energy - 1 down to
    // max_energy - 3.
    mine.spd = Mine.spd_base * 3;
    mine.isAttacked(new YellowB(100, 100, 0, 0));
    assertEquals(Mine.max_energy - 3, mine.energy);
    Item item = new Item(100, 100);
    // An item is taken rather than hitting: isAttacked answers false, sets the item's energy to 0
    // and leaves the ship's energy alone.
    assertFalse(mine.isAttacked(item));
    assertEquals(0, item.energy, "item taken");
    assertEquals(Mine.max_energy - 3, mine.energy);
  }

  @Test
  void shotDamagesEnemyAndFastShotCannotPassThrough() {
    Cristal enemy = new Cristal(100);
    enemy.setXY(100, 100);
    NormalShot shot = new NormalShot(100, 100, -Math.PI / 2, 10, 0);
    int energy = enemy.energy;
    assertTrue(enemy.isAttacked(shot));
    assertEquals(energy - shot.damage, enemy.energy);
    assertEquals(0, shot.energy);
    shot = new NormalShot(100, 100 - 30, -Math.PI / 2, 20, 0);   // past the box, but half a step back inside
    assertTrue(enemy.isAttacked(shot));
    assertEquals(100 - 30, shot.y, "shot put back where it was");
  }

  @Test
  void weaponStatsFollowTheLevel() {
    Mine mine = new Mine();
    assertEquals(0, mine.shot_type);
    assertEquals(4, mine.shot_limit);
    mine.special_level[0] = 4;
    mine.getBStat();
    assertEquals(9, mine.shot_type);
    assertEquals(20, mine.shot_limit);
    // One weapon at level 4 is not enough. The flag is set once all five levels are 4, and the
    // assertions after that show it still set with weapon 4 at level 3.
    assertFalse(Bullet.level_up_FLG);
    mine.special_level = new int[] {4, 4, 4, 4, 4};
    mine.getBStat();
    assertTrue(Bullet.level_up_FLG, "all at the top");
    mine.special_num = 4;
    mine.special_level[4] = 3;
    mine.getBStat();
    assertEquals(3, mine.Btype);
    assertEquals(1, mine.shot_limit);
    assertTrue(Bullet.level_up_FLG);
  }

  @Test
  void levelUpRaisesTheWeaponUntilTopThenGivesEnergy() {
    Mine mine = new Mine();
    mine.special_num = 2;
    assertTrue(mine.levelUp());
    assertEquals(1, mine.special_level[2]);
    assertEquals(2, mine.shot_limit);
    mine.special_level[2] = 4;
    mine.energy = 70;
    // At level 4 levelUp raises nothing and answers false, and it refills energy from 70 to
    // max_energy instead.
    assertFalse(mine.levelUp());
    assertEquals(4, mine.special_level[2]);
    assertEquals(Mine.max_energy, mine.energy);
  }

  @Test
  void continueLowersLevelsByTwoButNotBelowZero() {
    Sniper sniper = new Sniper();
    Sniper.enemy = new GameCharacter[Sniper.Cnum];
    Sniper.mine = new Mine();
    Sniper.mine.special_level = new int[] {3, 1, 0, 4, 2};
    Sniper.stage = 3;
    Sniper.continue_FLG = true;
    sniper.myInit();
    // Continue takes two from each level with a floor of 0: {3,1,0,4,2} becomes {1,0,0,2,0}, while
    // the stage stays at 3.
    assertArrayEquals(new int[] {1, 0, 0, 2, 0}, Sniper.mine.special_level);
    assertEquals(3, Sniper.stage);
    assertTrue(Sniper.stage_start_FLG);
    assertFalse(Sniper.open_FLG || Sniper.continue_FLG);
    // The second call, with continue_FLG already cleared, starts over: stage 0, opening on, and
    // all levels at 0.
    sniper.myInit();
    assertEquals(0, Sniper.stage);
    assertTrue(Sniper.open_FLG);
    assertArrayEquals(new int[5], Sniper.mine.special_level);
  }

  @Test
  void hitRatioCountsTheStageEnemies() {
    Sniper sniper = new Sniper();
    int[] enemies = new int[6];
    for (int s = 0; s < 6; ++s) {
      // Counts each stage's entries up to the first entry whose first value is 0, taking only
      // those whose second value is below 200.
      for (int i = 0; sniper.stage_dat[s][i][0] != 0; ++i) {
        if (sniper.stage_dat[s][i][1] < 200) ++enemies[s];
      }
    }
    Sniper.stage = 1;
    sniper.hit = enemies[1];
    assertEquals(100, sniper.getHRatio());
    sniper.hit = enemies[1] / 2;
    // The expected ratio uses integer division: with 25 enemies, hit is 12, and 100*12/25 gives
    // 48.
    assertEquals(100 * (enemies[1] / 2) / enemies[1], sniper.getHRatio());
    Sniper.stage = 0;
    sniper.hit = enemies[0] + 2;
    assertEquals(100, sniper.getHRatio(), "two more in stage 1");
    Sniper.stage = 3;
    sniper.hit = enemies[3] - 2;
    assertEquals(100, sniper.getHRatio(), "two fewer in stage 4");
  }
}
