/*
 * Exercises the MIDI music player. Its main must load and play without writing to System.err, and
 * must leave the JDK's sequencer and audio threads running. A fast tempo shows which plays loop at
 * their end, and a list file shows which lines become named pieces. Private state is read through
 * Game.field.
 */
package sniper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import javax.sound.midi.Sequencer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BgmPlayerTest {

  @Test
  void mainLoadsTheBossPieceAndPlaysIt() throws Exception {
    PrintStream err = System.err;
    ByteArrayOutputStream errors = new ByteArrayOutputStream();
    // Standard error is swapped for a buffer and restored in finally, so a failing main cannot
    // leave it redirected for later tests.
    System.setErr(new PrintStream(errors));
    try {
      BgmPlayer.main(new String[0]);
    } finally {
      System.setErr(err);
    }
    assertEquals("", errors.toString());
    Set<String> threads = Set.copyOf(Thread.getAllStackTraces().keySet().stream().map(Thread::getName).toList());
    assertTrue(threads.contains("Java Sound Sequencer"), "sequencer opened");
    assertTrue(threads.contains("AudioPusher"), "synthesizer plays to the audio device");
  }

  @Test
  void loopedPieceRestartsAtItsEndOthersStopAndSinglePlayLeavesItLooping() throws Exception {
    BgmPlayer bgm = new BgmPlayer();
    bgm.loadFromList("sniper/bgm/list.txt", "sniper/bgm/");
    bgm.initSynthesizer();
    Thread.sleep(100);   // the sequencer's play thread waits for start() (see Game.untilMusicPlays)
    for (boolean loop : new boolean[] {true, false}) {
      bgm.play("stage123", loop);
      Sequencer seq = (Sequencer) Game.field(bgm, "sequencer_");
      seq.setTempoFactor(20f);   // the eight seconds of the piece in less than half a second
      if (loop) bgm.play("stage123", BgmPlayer.PLAY_SINGLE);   // the piece runs: left as it is, looping
      // At tempo factor 20 the eight-second piece lasts 0.4 s, so after 1.5 s only a looping
      // sequencer is still running.
      Thread.sleep(1500);
      assertEquals(loop, seq.isRunning());
    }
    bgm.stopAll();
  }

  @Test
  void listSkipsCommentsAndShortLinesAndTakesTabs(@TempDir Path dir) throws Exception {
    Path list = dir.resolve("list.txt");
    // Of the five lines, the comment, the one-word ending line and the commented stage6 line are
    // dropped; boss after a tab and stage6 after several spaces are kept.
    Files.writeString(list, "# name file\nboss\tAttack_SpaceSoldierMidi.MID\nending\n#stage6 stage6.mid\nstage6   stage6.mid\n");
    BgmPlayer bgm = new BgmPlayer();
    bgm.loadFromList(list.toString(), "sniper/bgm/");
    assertEquals(Set.of("boss", "stage6"), ((Map<?, ?>) Game.field(bgm, "sequenceMap_")).keySet());
  }
}
