/*
 * Starts Sniper the way a browser would start an applet. A stub answers getParameter from a fixed
 * map of page parameters, the applet is placed in a frame, and then init() and start() run. The
 * test checks that each parameter reached the game's static settings and that the game window
 * opened at the given canvas width.
 */
package sniper;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.net.URL;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The applet start: the browser's part played by a stub that answers the page's parameters. */
class AppletTest {

  @Test
  void initAppliesThePageParametersAndOpensTheGameWindow() throws Exception {
    Map<String, String> page = Map.of("GameSpeed", "30", "bgm", "true", "sniper_mode", "true",
        "rennda_mode", "true", "ojosama_mode", "true", "DOG", "true", "canvas_width", "525");
    Sniper sniper = new Sniper();
    sniper.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String name) { return page.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    Frame host = new Frame();
    host.add(sniper);
    host.setVisible(true);
    sniper.init();
    sniper.start();
    assertEquals(30, Sniper.sleep_time);
    // The page has no sound entry, so the stub answers null for it, and the sound player is
    // expected off while BGM, given as true, is on.
    assertFalse(Sniper.getSoundPlayer().isPlayable());
    assertTrue(Sniper.getBgmPlayer().isPlayable());
    assertTrue(GameCharacter.sniper_mode_FLG && Mine.rennda_FLG && Mine.ojo_FLG && Sniper.test_FLG);
    assertEquals(525, Sniper.CANVAS_WIDTH);
    // 600 is expected because the page names no height.
    assertEquals(600, Sniper.CANVAS_HEIGHT);
    MyFrame frame = Game.gameWindow();
    assertTrue(frame.isShowing());
    assertEquals(525, frame.getComponent(0).getWidth());
    Game.until("title", () -> Sniper.open_FLG && sniper.cnt > 10, 10000);
  }
}
