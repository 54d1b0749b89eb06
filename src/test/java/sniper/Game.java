package sniper;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.sound.midi.Sequencer;
import javax.swing.DebugGraphics;

/** Starts the game the way Sniper.main joins it, and plays it: keys to the canvas, waits, what is painted. */
final class Game {
  static Sniper sniper;
  static MyFrame frame;
  static Sniper.MyCanvas canvas;
  /** Every string drawn on the game screen since the last clear. */
  static final Set<String> painted = ConcurrentHashMap.newKeySet();

  static void start() throws Exception {
    if (sniper != null) return;
    Sniper.main(new String[0]);
    frame = gameWindow();
    sniper = frame.sniper;
    canvas = (Sniper.MyCanvas) sniper.getComponent(0);
    Graphics offg = sniper.offg;
    sniper.offg = new DebugGraphics(offg) {
      public void drawString(String s, int x, int y) {
        painted.add(s);
        super.drawString(s, x, y);
      }
    };
    until("title", () -> Sniper.open_FLG && Sniper.mine != null, 10000);
  }

  /** Start the game and bring it back to the title at full speed (F1 as often as it takes), sound and music on, modes off. */
  static void title() throws Exception {
    start();
    GameCharacter.sniper_mode_FLG = Mine.rennda_FLG = Mine.ojo_FLG = false;
    Sniper.paint_sleep_FLG = Sniper.test_FLG = false;
    if (!Sniper.getSoundPlayer().isPlayable()) key(KeyEvent.VK_F4);
    if (!Sniper.getBgmPlayer().isPlayable()) key(KeyEvent.VK_F5);
    reset(KeyEvent.VK_R);
    speed(1);
    painted.clear();
  }

  /** From the title into stage 1 until the ship can be flown. */
  static void play() throws Exception {
    title();
    key(KeyEvent.VK_ENTER);
    until("ship under control", () -> !Sniper.no_key_FLG && !Sniper.stage_start_FLG, 20000);
  }

  /**
   * Presses a key that resets the game (R, or c on GAME OVER) the way a careful player does: at game speed 50,
   * paused where the game can be, for the reset empties the tables that the game thread may be walking at that
   * moment. Then back to the speed before.
   */
  static void reset(int code) throws Exception {
    int before = Sniper.sleep_time;
    speed(50);
    if (!Sniper.open_FLG && !Sniper.gameover_FLG && !Sniper.ending_FLG && !Sniper.pause_FLG) {
      key(KeyEvent.VK_P);
      Thread.sleep(100);
    }
    key(code);
    speed(before);
  }

  /** The game's own window, the one MyFrame. */
  static MyFrame gameWindow() {
    MyFrame window = null;
    for (Frame f : Frame.getFrames()) {
      if (f instanceof MyFrame) window = (MyFrame) f;
    }
    return window;
  }

  /** Sets the game speed as a player does: F1 faster, F2 slower, one step a press. */
  static void speed(int sleepTime) throws Exception {
    while (Sniper.sleep_time < sleepTime) key(KeyEvent.VK_F2);
    while (Sniper.sleep_time > sleepTime) key(KeyEvent.VK_F1);
  }

  static void key(int code) throws Exception { key(code, 0); }

  static void key(int code, int modifiers) throws Exception {
    send(KeyEvent.KEY_PRESSED, code, modifiers);
    send(KeyEvent.KEY_RELEASED, code, modifiers);
  }

  static void press(int code) throws Exception { send(KeyEvent.KEY_PRESSED, code, 0); }

  static void release(int code) throws Exception { send(KeyEvent.KEY_RELEASED, code, 0); }

  private static void send(int id, int code, int modifiers) throws Exception {
    KeyEvent e = new KeyEvent(canvas, id, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED);
    EventQueue.invokeAndWait(() -> canvas.dispatchEvent(e));
  }

  static void until(String what, BooleanSupplier condition, long millis) throws Exception {
    long end = System.currentTimeMillis() + millis;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) fail("timed out waiting for: " + what);
      Thread.sleep(5);
    }
  }

  /** The message the game is showing, one FlowString after the other. */
  static String text() {
    StringBuilder b = new StringBuilder();
    for (FlowString s : sniper.msg) {
      if (s != null) b.append(s.str);
    }
    return b.toString();
  }

  static Boss boss() {
    int n = sniper.boss_num;
    return n != -1 && Sniper.enemy[n] instanceof Boss ? (Boss) Sniper.enemy[n] : null;
  }

  /**
   * Waits until the game's music sequencer runs. The JDK's sequencer can miss a start() that comes just while the
   * play thread that open() created begins (the thread clears the running flag after it), so once in a long while
   * the music stays silent although it was started: then it is switched off and on again with F5, as a player would.
   */
  static void untilMusicPlays() throws Exception {
    for (int tries = 0; !musicPlays(); tries++) {
      if (tries == 3) fail("the music does not play");
      Thread.sleep(500);
      if (!musicPlays()) {
        key(KeyEvent.VK_F5);
        key(KeyEvent.VK_F5);
      }
    }
  }

  private static boolean musicPlays() throws Exception {
    Sequencer sequencer = (Sequencer) field(Sniper.getBgmPlayer(), "sequencer_");
    return sequencer != null && sequencer.isRunning();
  }

  static Object field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }
}
