/*
 * Runs a pickup that falls at 4 per frame and speeds up once below mid-screen. When its energy
 * reaches zero, it grants its effect once and records the message. burst then shows that message
 * rising from the player, with a sound, for about a dozen frames.
 */
package sniper;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

class Item extends Bullet {
	static Image image;
	boolean got_FLG;
	String s;

	Item(int x, int y) {
		super(x,y, 0,0);
		max_y = 30;
		max_x = 30;
		size_y = 30;
		size_x = 30;
		damage = 0;
		energy = 1;
		spd_y = 4;
	}

	void move() {
		if(energy <= 0 && !got_FLG) {
			// A player below a quarter of max energy is healed 50, capped at max. If max were 200,
			// energy 40 would become 90. Otherwise it tries levelUp.
			if(Sniper.mine.energy < Mine.max_energy >> 2) {
				if((Sniper.mine.energy += 50) > Mine.max_energy) Sniper.mine.energy = Mine.max_energy;
				s = "Energy!";
			}
			else if(Sniper.mine.levelUp()) s = "Level UP!";
			else s = "Energy!";
			// This flag stops the reward from repeating on later frames.
			got_FLG = true;
		}
		super.move();
		if(y > (HEIGHT >> 1)) spd_y++;
	}

	FlowString fs;
	void burst(Graphics g) {
		if(fs == null) {
			fs = new FlowString(new Font("Serif", Font.BOLD, 17), s,
				Sniper.mine.x - (Useful.getXLength(s, g) >> 1), 
				Sniper.mine.y,0,-4,-1);
			fs.setRGB(255,255,0);
			fs.gradOK(false);
			Sniper.getSoundPlayer().play("open");
		}
		if(cnt > 12) {
			// cnt 100 marks the end of the burst.
			cnt = 100;
			return;
		}
		if(fs != null) fs.paint(g);
		cnt++;
		return;
	}

	void myPaint(Graphics g) {
		g.drawImage(image, x - (size_x >> 1), y - (size_y >> 1), app);
	}
}
