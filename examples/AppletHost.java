import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import sniper.Sniper;

/**
 * Plays the browser's part for the applet start: gives Sniper its parameters
 * from name=value arguments, shows it, then calls init() and start().
 * Run: java -cp target/classes examples/AppletHost.java GameSpeed=30 sniper_mode=true
 */
public class AppletHost {
  public static void main(String[] args) {
    Map<String, String> params = new HashMap<>();
    for (String arg : args) {
      int eq = arg.indexOf('=');
      params.put(arg.substring(0, eq), arg.substring(eq + 1));
    }
    Sniper sniper = new Sniper();
    sniper.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String name) { return params.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    Frame page = new Frame("The Sniper (applet)");
    page.add(sniper);
    page.setSize(200, 100);
    page.setVisible(true);
    sniper.init();
    sniper.start();
  }
}
