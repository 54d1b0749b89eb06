/*
 * Runs each way of quitting (Q key, Quit menu item, window close) in a child JVM started on the
 * same classpath. The test expects the child to end by itself with status 0 within 60 seconds.
 */
package sniper;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Quit ends the application through System.exit(0), so it runs in a child JVM: this class's main. */
class QuitTest {

  @ParameterizedTest
  @ValueSource(strings = {"key", "menu", "close"})
  void quitClosesTheWindowAndExits(String way) throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), QuitTest.class.getName(), way)
        .inheritIO().start();
    assertTrue(p.waitFor(60, TimeUnit.SECONDS), "application still running");
    assertEquals(0, p.exitValue());
  }

  public static void main(String[] args) throws Exception {
    Game.start();
    switch (args[0]) {
      case "key": Game.key(KeyEvent.VK_Q); break;
      case "menu": SniperTest.menu("Quit (Q)"); break;
      default: EventQueue.invokeLater(() -> Game.frame.dispatchEvent(new WindowEvent(Game.frame, WindowEvent.WINDOW_CLOSING)));
    }
    // A quit that ends nothing lets the child sleep on and then leave with status 3, inside the
    // parent's 60-second wait, so the test fails on the status rather than on the timeout.
    Thread.sleep(30000);
    System.exit(3);
  }
}
