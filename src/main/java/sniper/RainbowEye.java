/*
 * An enemy that enters from above and sidesteps at speed 5 away from a laser's x position whenever
 * that laser is within half its width plus 13 pixels. Every 27 ticks it fires three aimed bullets
 * of rising speed. A FlowString cycles the color of a small dot painted below its image.
 */
package sniper;

import java.awt.Graphics;

final class RainbowEye extends Enemy
{
	FlowString fs;
	RainbowEye(int x)
	{
		super(x,-35,30);
		setParam(60,70,58,60,1,-2,600);
		spd_y=2;
		shot_type=5;
		Btype=6;
		fs = new FlowString();
		fs.rainbowOK(true);
		fs.setRGBGrad(30,30,30);
	}
	void myMove()
	{
		// Dodge sideways while a laser is close to this enemy.
		if (ray_x > -100)
		{
			if (Math.abs(x - ray_x) < size_x/2 + 13)
			{
				if (x > ray_x)
					spd_x=5;
				else
					spd_x = -5;
			}
			else
				spd_x=0;
		}
		// Cancel the sidestep if it would carry the body past either screen edge.
		if ((x+spd_x > WIDTH-size_x/2) || (x+spd_x < size_x/2))
			spd_x=0;
		// Only ticks 1, 6 and 11 of each 27-tick cycle fire; e.g. cnt 33 gives 33%27 = 6, a
		// speed-11 shot of type 14.
		if (cnt%27 < 12)
		{
			switch(cnt%27)
			{
				case 1:
					BSpd=9;
					Btype=5;
					shot(x,y,getRad());
					break;
				case 6:
					BSpd=11;
					Btype=14;
					shot(x,y,getRad());
					break;
				case 11:
					BSpd=13;
					Btype=6;
					shot(x,y,getRad());
					break;
			}
		}
		fs.move();
	}
	void myPaint(Graphics g)
	{
		g.drawImage(image[6],x-size_x/2,y-size_y/2,app);
		g.setColor(fs.getColor());
		Useful.fillOval(g,x,y+12,3+2);
	}
}
