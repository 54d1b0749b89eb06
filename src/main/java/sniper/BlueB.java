/*
 * Bullet drawn as a small disc with an orbiting inner dot: type 18 makes it red with damage 5, and
 * any other type makes it blue with damage 3.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class BlueB extends Bullet {
  Color color_out, color_in;

  BlueB(int x, int y, double rad, int spd, int type) {
    super(x, y, rad, spd);
    setParam(16, 16, 14, 14, 1, 0);
    if(type == 18) {
      damage = 5;
      color_out = new Color(255,  80,  80);
      color_in  = new Color(255, 120, 120);
    } else {
      damage = 3;
      color_out = new Color( 120,  120, 255);
      color_in  = new Color( 170,  170, 255);
    }
  }

  void myPaint(Graphics g) {
    g.setColor(color_out);
    Useful.fillOval(g, x, y, 8);
    g.setColor(color_in);
    // The inner dot circles at radius 2 and completes a turn every 12 cnt steps; the int cast
    // keeps the offsets between -2 and 2.
    int dx = (int)(2 * Math.cos(cnt * Math.PI / 6));
    int dy = (int)(2 * Math.sin(cnt * Math.PI / 6));
    Useful.fillOval(g, x + dx, y + dy, 5);
  }
}
