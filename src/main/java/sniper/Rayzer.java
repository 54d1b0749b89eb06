/*
 * A laser bullet that grows as a yellow ball for ten ticks and then becomes a vertical beam that
 * narrows until it vanishes. max_x and max_y hold its width and height, and a positive BSpd gives
 * a wider beam that grows and shrinks faster. d_y is reset to -100 at the end of each move, and
 * top and y are restored at the end of each paint, so hit values only count for the tick in which
 * they are set.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Rayzer extends Bullet
{
	int BSpd;
	int tmpY;
	boolean go_FLG;
	Damage damageB;
	Rayzer(int x,int y,double rad,int b_speed,int b_type)
	{
		super(x,y,rad,0);
		Btype=b_type;
		energy=2000;
		initY=y;
		tmpY=y;
		damage=5;
		BSpd = b_speed;
		till_no_damage=-1;
		no_damage_FLG=true;
	}
	void myMove()
	{
		// A d_y other than -100 marks a hit height for this tick, so a Damage effect is spawned
		// there, scattered across the beam width.
		if (d_y!=-100 && damageB==null)
		{
			Sniper.enemyOn(new Damage(
						x + rand.nextInt()%((max_x+2)/2),d_y +30,-Math.PI/2,1
						)
			);
		}
		if (cnt==10)
		{
			go_FLG=true;
			if (BSpd>0)
				max_x=80;
			else if (level_up_FLG)
				max_x=26;
			else
				max_x=10;
			// Halve y and make the height twice that, so the beam spans from 0 down to the
			// original y; tmpY keeps the halved value so paint can restore y.
			y/=2;
			max_y = 2*y;
			tmpY=y;
		}
		if (!go_FLG)
		{
			if (BSpd > 0)
			{
				max_x+=16;
				max_y+=9;
			}
			else{
				max_x+=7;
				max_y+=4;
			}
		}
		else
		{
			if (top==0)
				max_y = 2*y;
			if (BSpd > 0)
			{
				max_x -= 3;
			}
			else
			{
				max_x--;
			}
			if (max_x <= -1)
			{
				damage=0;
				max_y=0;
				max_x=0;
				// A levelled-up beam is removed as soon as it has fully narrowed; otherwise it
				// stays at zero width and is removed only at tick 50.
				if (level_up_FLG||
					(!level_up_FLG && cnt==50)
				)
				{
					// Clear the shared laser position only if it still refers to this beam, which
					// ends RainbowEye's dodging.
					if (ray_x == x)
						ray_x=-100;
					kill();
				}
			}
		}
		d_y=-100;
	}
	void myPaint(Graphics g)
	{
		if (max_x==0)
			return;
		if (!go_FLG)
		{
			g.setColor(Color.yellow);
			Useful.fillOval(g,x,y,max_x/2,max_y/2);
			if (level_up_FLG)
			{
				// 光芒。
				Useful.drawOval(g,x,y,(max_x + cnt)/2,max_y + cnt);
			}
		}
		else
		{
			g.setColor(Color.yellow);
			Useful.fillOval(g,x,initY,max_x + rand.nextInt()%3);
			// One vertical line is drawn per pixel out from the centre on each side, going from
			// yellow at the edge toward white at the core; a pixel 11 or more columns in from the
			// edge gives k*25 above 255 and is pure white.
			for (int i = max_x/2;i >= 0;i--)
			{
				int k = max_x/2 - i;
				if (k*25 > 255)
					g.setColor(Color.white);
				else
					g.setColor(new Color(255,255,k*25));
				g.drawLine(x+i,top,x+i,initY);
				g.drawLine(x-i,top,x-i,initY);
			}
		}
		top=0;
		y = tmpY;
	}
}
