package sniper;

import static org.junit.jupiter.api.Assertions.*;
import static sniper.Game.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/** Stage flow, game over and the endings, played in test mode with the energy kept up. */
class StageTest {

  /**
   * Title, music off (F5; the pieces chosen are still checked by name, the sequencer is tested elsewhere),
   * sound off (F4; the sound effects are tested elsewhere, and closing the clips that the stand-in device
   * has left running holds up the game's reset for seconds), test mode, the stage's digit, Enter:
   * until the ship is under control.
   */
  static void startStage(int digit) throws Exception {
    title();
    key(KeyEvent.VK_F5);
    key(KeyEvent.VK_F4);
    key(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK);
    key(KeyEvent.VK_0 + digit);
    key(KeyEvent.VK_ENTER);
    until("stage " + digit + " under control", () -> !Sniper.no_key_FLG, 20000);
  }

  /** Plays on with full energy (Home) until the condition holds; enemies that stop the clock, other than spare, are shot down at once. */
  static void survive(String what, BooleanSupplier condition, Class<?> spare) throws Exception {
    long end = System.currentTimeMillis() + 120000;
    while (!condition.getAsBoolean()) {
      int n = sniper.boss_num;
      GameCharacter e = n == -1 ? null : Sniper.enemy[n];
      if (e != null && !spare.isInstance(e)) e.energy = 0;
      if (Sniper.mine.energy < Mine.max_energy && !Sniper.no_key_FLG) key(KeyEvent.VK_HOME);
      if (System.currentTimeMillis() > end) fail("timed out waiting for: " + what);
      Thread.sleep(10);
    }
  }

  /** Sets the boss's energy to 0 until the game thread has seen it and the boss is down. */
  static void shootDown(Boss boss) throws Exception {
    until("boss down", () -> {
      boss.energy = 0;
      return boss.dead_FLG;
    }, 5000);
  }

  static Boss reach(Class<? extends Boss> kind) throws Exception {
    survive(kind.getSimpleName(), () -> kind.isInstance(boss()), kind);
    return boss();
  }

  @Test
  void stageGoesThroughTalkBossAndClearWithBonusesToTheNextStage() throws Exception {
    startStage(1);
    survive("talk event", () -> text().equals("Do you remember?"), GrayBoxDX.class);
    Boss boss = reach(GrayBoxDX.class);
    until("boss name and energy bar", () -> painted.contains("GrayBoxDX"), 3000);
    assertEquals("boss", field(Sniper.getBgmPlayer(), "nowBgmName_"));
    int score = Sniper.mine.score;
    shootDown(boss);
    until("stage clear", () -> Sniper.stage_clear_FLG, 10000);
    until("Stage Clear!", () -> text().startsWith("Stage Clear!"), 5000);
    assertEquals("stage_clear", field(Sniper.getBgmPlayer(), "nowBgmName_"));
    until("bonuses", () -> painted.contains("Hero Bonus : 10000"), 10000);
    int energyBonus = painted.stream().filter(s -> s.startsWith("Energy Bonus : "))
        .mapToInt(s -> Integer.parseInt(s.substring(15))).findFirst().getAsInt();
    assertTrue(energyBonus > 0 && energyBonus <= Mine.max_energy * 100 && energyBonus % 100 == 0);
    assertTrue(painted.contains("Shooting Ratio : 0%"));
    assertTrue(painted.contains("Shooting Bonus : 0"));
    assertEquals(score + energyBonus + 10000, Sniper.mine.score);
    until("next stage starts", () -> Sniper.stage == 1 && Sniper.stage_start_FLG, 20000);
    until("Stage2", () -> text().equals("Stage2"), 5000);
  }

  @Test
  void gameOverThenContinueWithLowerLevelsOrReset() throws Exception {
    startStage(3);
    key(KeyEvent.VK_INSERT);
    key(KeyEvent.VK_INSERT);
    key(KeyEvent.VK_INSERT);
    Sniper.mine.energy = 0;
    until("GAME OVER", () -> painted.contains("GAME OVER") && painted.contains("Continue"), 10000);
    reset(KeyEvent.VK_C);
    assertFalse(Sniper.gameover_FLG || Sniper.open_FLG);
    assertTrue(Sniper.stage_start_FLG);
    assertEquals(2, Sniper.stage);
    assertArrayEquals(new int[] {1, 1, 1, 1, 1}, Sniper.mine.special_level);
    assertEquals(Mine.max_energy, Sniper.mine.energy);
    until("stage 3 under control", () -> !Sniper.no_key_FLG, 20000);
    Sniper.mine.energy = 0;
    until("game over again", () -> Sniper.gameover_FLG, 10000);
    reset(KeyEvent.VK_R);
    assertTrue(Sniper.open_FLG);
    assertEquals(0, Sniper.stage);
  }

  @Test
  void clearingStage5WithoutTheDogEndsInFailure() throws Exception {
    startStage(5);
    shootDown(reach(Prison.class));
    until("ending", () -> Sniper.ending_FLG, 20000);
    assertFalse(Sniper.dog_FLG);
    until("DOG is missing.", () -> painted.contains("DOG is missing."), 10000);
    until("The End", () -> painted.contains("The End"), 10000);
    until("back to the title", () -> Sniper.open_FLG && !Sniper.ending_FLG, 10000);
    startStage(5);
    shootDown(reach(Prison.class));
    until("DOG is missing. again", () -> painted.contains("DOG is missing."), 30000);
    key(KeyEvent.VK_ENTER);
    until("Enter skips to the title", () -> Sniper.open_FLG && !Sniper.ending_FLG, 3000);
  }

  @Test
  void rescuingTheDogAndClearingStage6EndsWithStaffRollAndNewRound() throws Exception {
    startStage(5);
    Prison prison = (Prison) reach(Prison.class);
    speed(30);   // slow enough to follow the DOG when it falls
    long end = System.currentTimeMillis() + 90000;
    while (!Sniper.dog_FLG && System.currentTimeMillis() < end) {   // stay under the DOG until it falls onto the ship
      steer(prison.dog.x - Sniper.mine.x, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT);
      if (Sniper.mine.energy < Mine.max_energy) key(KeyEvent.VK_HOME);
      Thread.sleep(5);
    }
    release(KeyEvent.VK_LEFT);
    release(KeyEvent.VK_RIGHT);
    speed(1);
    assertTrue(Sniper.dog_FLG, "the ship caught the DOG");
    shootDown(prison);
    until("stage 6 starts", () -> Sniper.stage == 5 && !Sniper.no_key_FLG && !Sniper.stage_start_FLG, 30000);
    shootDown(reach(Disaster.class));
    until("Mission Complete!", () -> text().startsWith("Mission Complete!"), 20000);
    until("ending", () -> Sniper.ending_FLG, 20000);
    until("staff roll", () -> painted.contains("Staff") && painted.contains("Producer"), 10000);
    until("And you...", () -> painted.contains("And you..."), 30000);
    speed(20);   // the last screen ends by itself in 330 frames: slow enough to read it and press Enter before that
    until("Thank You", () -> text().startsWith("Thank You for Your Playing!"), 30000);
    assertTrue(text().endsWith("your score: " + Sniper.mine.score));
    key(KeyEvent.VK_ENTER);
    until("new round", () -> Sniper.clear_num == 1 && Sniper.stage == 0 && Sniper.stage_start_FLG, 3000);
  }

  private static void steer(int distance, int less, int more) throws Exception {
    if (distance < -4) { release(more); press(less); }
    else if (distance > 4) { release(less); press(more); }
    else { release(less); release(more); }
  }
}
