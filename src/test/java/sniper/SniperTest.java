/*
 * Drives the running game end to end through Game. Each test brings the game to the title or into
 * stage 1, sends key, menu, button, checkbox and window events, and then waits on the game's
 * static flags, its message text and the strings painted to the screen. All tests share the one
 * game instance, so most start from title() or play(), which put back speed, sound and modes.
 * Helpers at the end find menu items and dialog controls by label and deliver events on the AWT
 * event thread.
 */
package sniper;

import static org.junit.jupiter.api.Assertions.*;
import static sniper.Game.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

import org.junit.jupiter.api.Test;

/** The jobs of the running application, started as Sniper.main starts it. */
class SniperTest {

  @Test
  void startOpensWindowWithMenusAndOpening() throws Exception {
    title();
    assertTrue(frame.isShowing());
    assertEquals("The Sniper", frame.getTitle());
    MenuBar bar = frame.getMenuBar();
    assertEquals("Game", bar.getMenu(0).getLabel());
    assertEquals("Config", bar.getMenu(1).getLabel());
    until("Nova presents", () -> text().equals("Nova presents"), 5000);
    until("title and start text", () -> painted.contains("The Sniper")
        && painted.contains("Please Push Enter to Start."), 10000);
    BgmPlayer bgm = Sniper.getBgmPlayer();
    assertEquals("opening", field(bgm, "nowBgmName_"));
    untilMusicPlays();
  }

  @Test
  void enterLeavesOpeningAndStartsStage1() throws Exception {
    title();
    key(KeyEvent.VK_ENTER);
    // key waits on the event thread, so these flags already show the game's answer to Enter.
    assertFalse(Sniper.open_FLG);
    assertTrue(Sniper.stage_start_FLG);
    until("Stage1 event", () -> text().equals("Stage1"), 5000);
    until("gate opens", () -> sniper.gate_x < Sniper.HALF_W, 5000);
    until("ship flies in and is under control", () -> !Sniper.no_key_FLG, 10000);
    assertEquals(0, Sniper.stage);
    // Once under control, the ship is 50 below the vertical centre of the screen.
    assertEquals(Sniper.HALF_H + 50, Sniper.mine.y);
    assertEquals("stage123", field(Sniper.getBgmPlayer(), "nowBgmName_"));
    untilMusicPlays();
  }

  @Test
  void shipMovesWithinScreenAndShotsDestroyEnemies() throws Exception {
    play();
    int x = Sniper.mine.x;
    press(KeyEvent.VK_LEFT);
    until("ship moves left", () -> Sniper.mine.x < x, 2000);
    // The left edge for the ship's centre is half its width, size_x >> 1. The sleep and the second
    // check show it stays there while Left is still held.
    until("ship stops at the edge", () -> Sniper.mine.x == Sniper.mine.size_x >> 1, 5000);
    Thread.sleep(100);
    assertEquals(Sniper.mine.size_x >> 1, Sniper.mine.x);
    release(KeyEvent.VK_LEFT);
    key(KeyEvent.VK_L);
    assertTrue(Sniper.mine.x > Sniper.mine.size_x >> 1);
    press(KeyEvent.VK_SHIFT);
    until("dash", () -> Sniper.mine.spd > Mine.spd_base, 2000);
    release(KeyEvent.VK_SHIFT);
    press(KeyEvent.VK_Z);
    // instanceof is false for null, so empty bullet slots are passed over.
    until("shots fly", () -> Arrays.stream(Sniper.mine.bullet).anyMatch(b -> b instanceof NormalShot), 2000);
    press(KeyEvent.VK_RIGHT);
    until("ship back at the centre", () -> Sniper.mine.x >= Sniper.HALF_W, 2000);
    release(KeyEvent.VK_RIGHT);
    // With Z held and the ship at the centre, the test waits up to 20 s for both the score and the
    // hit count to rise.
    until("an enemy is shot down", () -> Sniper.mine.score > 0 && sniper.hit > 0, 20000);
    release(KeyEvent.VK_Z);
    // The HUD must then draw the new score as "score " followed by the number.
    until("score painted", () -> painted.contains("score " + Sniper.mine.score), 2000);
  }

  @Test
  void weaponKeysSwitchWeaponAndEachShootsItsOwnWay() throws Exception {
    play();
    // From weapon 0, Control and C each step up by one, Tab and X each step down by one, and X at
    // 0 wraps round to 4.
    key(KeyEvent.VK_CONTROL);
    assertEquals(1, Sniper.mine.special_num);
    key(KeyEvent.VK_C);
    assertEquals(2, Sniper.mine.special_num);
    key(KeyEvent.VK_TAB);
    assertEquals(1, Sniper.mine.special_num);
    key(KeyEvent.VK_X);
    assertEquals(0, Sniper.mine.special_num);
    key(KeyEvent.VK_X);
    assertEquals(4, Sniper.mine.special_num);
    until("HUD shows [R]", () -> painted.contains("[R] LV1"), 2000);
    Class<?>[] kinds = {NormalShot.class, NormalShot.class, SniperShot.class, Homing.class, Rayzer.class};
    String[] names = {"[N]", "[W]", "[S]", "[H]", "[R]"};
    for (int n = 0; n < 5; ++n) {
      // A copy of n is taken, since the lambdas below need a value that does not change.
      int weapon = n;
      // Digits 1 to 5 select weapons 0 to 4. Each weapon must show its HUD name at LV1 and fire
      // its own bullet class while Z is held.
      key(KeyEvent.VK_1 + n);
      assertEquals(n, Sniper.mine.special_num);
      until("HUD shows " + names[n], () -> painted.contains(names[weapon] + " LV1"), 2000);
      press(KeyEvent.VK_Z);
      // [N] shoots straight up, [W] fans out
      until("weapon " + (n + 1) + " shoots " + kinds[n].getSimpleName(), () -> Arrays.stream(Sniper.mine.bullet)
          .anyMatch(b -> b != null && b.getClass() == kinds[weapon] && (weapon != 1 || b.spd_x != 0)), 3000);
      release(KeyEvent.VK_Z);
    }
  }

  @Test
  void itemFromCarrierRaisesLevelOrEnergy() throws Exception {
    play();
    press(KeyEvent.VK_Z);
    // Either message ends the wait. Only a level gain is checked afterwards: weapon 0 going from 0
    // to 1.
    until("item taken", () -> painted.contains("Level UP!") || painted.contains("Energy!"), 30000);
    release(KeyEvent.VK_Z);
    if (painted.contains("Level UP!")) assertEquals(1, Sniper.mine.special_level[0]);
  }

  @Test
  void pauseStopsTheGameUntilPressedAgain() throws Exception {
    play();
    key(KeyEvent.VK_P);
    assertTrue(Sniper.pause_FLG);
    until("PAUSE shown", () -> painted.contains("PAUSE"), 2000);
    Thread.sleep(100);   // the frame that was under way when P came is over
    int t = Sniper.time_cnt;
    Thread.sleep(300);
    assertEquals(t, Sniper.time_cnt);
    // The Pause menu item turns the pause off, and the clock must move on within 2 s.
    menu("Pause (P)");
    assertFalse(Sniper.pause_FLG);
    until("game goes on", () -> Sniper.time_cnt > t, 2000);
  }

  @Test
  void resetGoesBackToOpeningAndClearsScoreAndLevels() throws Exception {
    play();
    Sniper.mine.levelUp();
    Sniper.mine.score = 1000;
    // Game.reset slows the game and pauses it before pressing R; score and weapon level then go
    // back to 0.
    reset(KeyEvent.VK_R);
    assertTrue(Sniper.open_FLG);
    assertEquals(0, Sniper.mine.score);
    assertEquals(0, Sniper.mine.special_level[0]);
    play();
    Sniper.mine.score = 1000;
    // The game is paused by hand before the menu reset, as reset() would do, since menu() only
    // fires the item.
    key(KeyEvent.VK_P);
    Thread.sleep(100);
    menu("Reset (R)");
    assertTrue(Sniper.open_FLG);
    assertEquals(0, Sniper.mine.score);
  }

  @Test
  void configDialogChangesSpeedAndSettings() throws Exception {
    play();
    menu("Config");
    assertTrue(frame.d.isShowing());
    int speed = Sniper.sleep_time;
    // play() left the speed at 1, so SPEED DOWN gives 2 and three SPEED UP presses give 1; the
    // last two find it already at 1.
    click(frame.d, "SPEED DOWN");
    assertEquals(speed + 1, Sniper.sleep_time);
    assertEquals("" + (speed + 1), frame.game_speed.getText());
    click(frame.d, "SPEED UP");
    click(frame.d, "SPEED UP");
    click(frame.d, "SPEED UP");
    assertEquals(1, Sniper.sleep_time);
    assertEquals("1", frame.game_speed.getText());
    boolean sound = Sniper.getSoundPlayer().isPlayable();
    boolean bgm = Sniper.getBgmPlayer().isPlayable();
    // Each check flips a checkbox and sends its item event, so every setting turns to the opposite
    // of what it was.
    check(frame.d, "Sniper Mode");
    check(frame.d, "Rennda Mode");
    check(frame.d, "Sound");
    check(frame.d, "BGM");
    check(frame.d, "Display Game Speed");
    assertTrue(GameCharacter.sniper_mode_FLG);
    assertTrue(Mine.rennda_FLG);
    assertEquals(!sound, Sniper.getSoundPlayer().isPlayable());
    assertEquals(!bgm, Sniper.getBgmPlayer().isPlayable());
    assertTrue(Sniper.paint_sleep_FLG);
    click(frame.d, "OK");
    assertFalse(frame.d.isDisplayable());
    // The window is activated again by hand so that the game runs on and paints the speed, which
    // now shows because Display Game Speed was checked.
    window(WindowEvent.WINDOW_ACTIVATED);
    until("speed shown", () -> painted.contains("Game Speed : 1"), 2000);
  }

  @Test
  void functionKeysSwitchSettingsAndModesAreShown() throws Exception {
    play();
    // The speed from title() is 1. F2 gives 2, and two F1 presses give 1, because the second press
    // finds it already at 1.
    key(KeyEvent.VK_F2);
    assertEquals(2, Sniper.sleep_time);
    key(KeyEvent.VK_F1);
    key(KeyEvent.VK_F1);
    assertEquals(1, Sniper.sleep_time);
    key(KeyEvent.VK_F3);
    assertTrue(Sniper.paint_sleep_FLG);
    boolean sound = Sniper.getSoundPlayer().isPlayable();
    key(KeyEvent.VK_F4);
    assertEquals(!sound, Sniper.getSoundPlayer().isPlayable());
    key(KeyEvent.VK_F5);
    assertFalse(Sniper.getBgmPlayer().isPlayable());
    // Switching the music off drops the sequencer entirely, and switching it on again must get the
    // music running.
    assertNull(field(Sniper.getBgmPlayer(), "sequencer_"), "music stopped");
    key(KeyEvent.VK_F5);
    untilMusicPlays();
    // F6 and S turn on the two modes the screen then names, and the game speed shows because of
    // F3.
    key(KeyEvent.VK_F6);
    key(KeyEvent.VK_S);
    until("modes shown", () -> painted.contains("RENNDA Mode") && painted.contains("Sniper Mode")
        && painted.contains("Game Speed : 1"), 2000);
    // V turns ojo-sama mode on and turns rennda mode off.
    key(KeyEvent.VK_V);
    assertTrue(Mine.ojo_FLG);
    assertFalse(Mine.rennda_FLG);
    until("ojo-sama mode shown", () -> painted.contains("OJO-SAMA Mode"), 2000);
  }

  @Test
  void testModePicksStageAndChangesLevelsAndEnergy() throws Exception {
    title();
    key(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK);
    assertTrue(Sniper.test_FLG);
    until("start text turns rainbow", () -> sniper.msg[2] != null && sniper.msg[2].rainbow_FLG, 10000);
    // Digits pick the stage index: 3 gives 2, 0 gives 5, and 1 gives 0, which is the stage Enter
    // then starts.
    key(KeyEvent.VK_3);
    assertEquals(2, Sniper.stage);
    key(KeyEvent.VK_0);
    assertEquals(5, Sniper.stage);
    key(KeyEvent.VK_1);
    key(KeyEvent.VK_ENTER);
    until("stage 1 under control", () -> !Sniper.no_key_FLG, 20000);
    // Two Insert presses raise every weapon from 0 to 2. Delete and then Page Up leave weapon 0 at
    // 2 and the rest at 1. Page Down takes weapon 0 to 1, and Home refills the energy.
    key(KeyEvent.VK_INSERT);
    key(KeyEvent.VK_INSERT);
    assertArrayEquals(new int[] {2, 2, 2, 2, 2}, Sniper.mine.special_level);
    key(KeyEvent.VK_DELETE);
    key(KeyEvent.VK_PAGE_UP);
    assertArrayEquals(new int[] {2, 1, 1, 1, 1}, Sniper.mine.special_level);
    key(KeyEvent.VK_PAGE_DOWN);
    assertEquals(1, Sniper.mine.special_level[0]);
    Sniper.mine.energy = 10;
    key(KeyEvent.VK_HOME);
    assertEquals(Mine.max_energy, Sniper.mine.energy);
  }

  @Test
  void digitZeroInTestModeStartsAValidStage() throws Exception {
    title();
    key(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK);
    // 0 picks stage index 5. A second Ctrl+T comes before Enter, and the stage must still begin as
    // Stage6 with time_cnt moving.
    key(KeyEvent.VK_0);
    key(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK);
    key(KeyEvent.VK_ENTER);
    until("stage 6 begins", () -> text().equals("Stage6"), 5000);
    int t = Sniper.time_cnt;
    until("game loop goes on", () -> Sniper.time_cnt > t, 20000);
  }

  @Test
  void starsKeepWrappingRoundInStage5() throws Exception {
    title();
    key(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK);
    key(KeyEvent.VK_5);
    key(KeyEvent.VK_ENTER);
    until("stage 5 under control", () -> !Sniper.no_key_FLG, 20000);
    // The ship is held left, then right, for 1.5 s each while the stars scroll. Home keeps the
    // energy full, and every star's x must stay within 0 to WIDTH.
    for (int way : new int[] {KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT}) {
      press(way);
      Thread.sleep(1500);
      key(KeyEvent.VK_HOME);
      for (int x : BackStar.x) assertTrue(0 <= x && x <= Sniper.WIDTH, "star at " + x);
      release(way);
    }
  }

  @Test
  void soundEffectsPlayThroughTheAudioDevice() throws Exception {
    title();
    Map<?, ?> clips = (Map<?, ?>) field(Sniper.getSoundPlayer(), "clipMap_");
    // The sound player has 14 named clips loaded by now; the listener counts each START of the
    // clip named open.
    assertEquals(14, clips.size());
    Clip open = (Clip) clips.get("open");
    AtomicInteger starts = new AtomicInteger();
    open.addLineListener(e -> { if (e.getType() == LineEvent.Type.START) starts.incrementAndGet(); });
    key(KeyEvent.VK_F4);
    assertFalse(Sniper.getSoundPlayer().isPlayable());
    key(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK);
    key(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK);
    // With sound off, the Ctrl+T presses must start no open clip within 300 ms. With sound on
    // again, Enter must start it within 3 s.
    Thread.sleep(300);
    assertEquals(0, starts.get(), "no sound while switched off");
    key(KeyEvent.VK_F4);
    key(KeyEvent.VK_ENTER);
    until("open clip played", () -> starts.get() > 0, 3000);
  }

  @Test
  void soundPlayedAgainWhileRunningIsLeftAloneWhenNoSecondClipCanBeHad() throws Exception {
    Path wav = Path.of(SniperTest.class.getResource("/").toURI()).resolve("gone.wav");
    // 40000 one-byte frames at 8000 frames a second make a 5-second silent WAV, long enough to
    // still be running when it is played again.
    byte[] silence = new byte[40000];
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), new AudioFormat(8000f, 8, 1, true, false),
        silence.length), AudioFileFormat.Type.WAVE, wav.toFile());
    SoundPlayer player = new SoundPlayer();
    player.setPlayable(true);
    assertTrue(player.load("gone", "gone.wav"));
    Files.delete(wav);   // no second clip can be had for it now
    player.play("gone");
    Map<?, ?> clips = (Map<?, ?>) field(player, "clipMap_");
    Clip clip = (Clip) clips.get("gone");
    until("clip runs", clip::isRunning, 3000);
    player.play("gone");
    // Neither a plain replay nor PLAY_STOP_PREVIOUS may replace the running clip when no second
    // one can be loaded: the map still holds the same Clip.
    player.play("gone", SoundPlayer.PLAY_STOP_PREVIOUS);
    assertSame(clip, clips.get("gone"));
  }

  @Test
  void resourcesThatTheGameLoadsAreThere() throws Exception {
    start();
    // mt must report no error, each enemy, bullet and item image must have a width, and nine music
    // pieces must be listed.
    assertFalse(sniper.mt.isErrorAny());
    for (Image i : Enemy.image) assertTrue(i.getWidth(null) > 0);
    for (Image i : Bullet.image) assertTrue(i.getWidth(null) > 0);
    assertTrue(Item.image.getWidth(null) > 0);
    assertEquals(9, ((Map<?, ?>) field(Sniper.getBgmPlayer(), "sequenceMap_")).size());
  }

  @Test
  void gameStandsStillWhileWindowIsInactiveAndGoesOnAfter() throws Exception {
    play();
    // The 1.5 s lets the game settle into standing still before time_cnt is sampled; it must then
    // not change for 300 ms.
    window(WindowEvent.WINDOW_DEACTIVATED);
    Thread.sleep(1500);
    int t = Sniper.time_cnt;
    Thread.sleep(300);
    assertEquals(t, Sniper.time_cnt);
    window(WindowEvent.WINDOW_ACTIVATED);
    until("game goes on", () -> Sniper.time_cnt > t, 3000);
  }

  /**
   * Calls the frame's window listeners directly on the calling thread. Any id other than
   * WINDOW_ACTIVATED is delivered as a deactivation.
   */
  private static void window(int id) {
    WindowEvent e = new WindowEvent(frame, id);
    for (WindowListener l : frame.getWindowListeners()) {
      if (id == WindowEvent.WINDOW_ACTIVATED) l.windowActivated(e);
      else l.windowDeactivated(e);
    }
  }

  /**
   * Looks through every menu for the first item with the label and fires its action on the event
   * thread. It waits for the action to finish, so the caller sees the result, and fails the test
   * if no item matches. QuitTest uses it too.
   */
  static void menu(String label) throws Exception {
    MenuBar bar = frame.getMenuBar();
    for (int m = 0; m < bar.getMenuCount(); ++m) {
      for (int i = 0; i < bar.getMenu(m).getItemCount(); ++i) {
        MenuItem item = bar.getMenu(m).getItem(i);
        if (item.getLabel().equals(label)) {
          EventQueue.invokeAndWait(() -> item.dispatchEvent(
              new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label)));
          return;
        }
      }
    }
    fail("no menu item " + label);
  }

  /**
   * Searches the container depth-first for the first Button or Checkbox with the label, and
   * returns null when there is none.
   */
  private static Component find(Container c, String label) {
    for (Component k : c.getComponents()) {
      if (k instanceof Button && ((Button) k).getLabel().equals(label)) return k;
      if (k instanceof Checkbox && ((Checkbox) k).getLabel().equals(label)) return k;
      if (k instanceof Container) {
        Component f = find((Container) k, label);
        if (f != null) return f;
      }
    }
    return null;
  }

  private static void click(Container c, String label) throws Exception {
    Button b = (Button) find(c, label);
    EventQueue.invokeAndWait(() -> b.dispatchEvent(
        new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
  }

  private static void check(Container c, String label) throws Exception {
    Checkbox b = (Checkbox) find(c, label);
    EventQueue.invokeAndWait(() -> {
      // setState fires no ItemEvent, so the item event carrying the new state is sent by hand to
      // reach the game's listener.
      b.setState(!b.getState());
      b.dispatchEvent(new ItemEvent(b, ItemEvent.ITEM_STATE_CHANGED, b,
          b.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    });
  }
}
