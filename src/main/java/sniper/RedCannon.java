/*
 * A boss that descends and then sweeps sideways, firing downward, and changes phase each time it
 * passes the screen centre after tick 140. In phase 2 it stops and shakes, and at tick 50 both
 * BBCannon children get shot_FLG. Phase 3 sweeps again with rapid bursts and then returns to phase
 * 1. Each tick ends by moving both cannons 53 pixels to either side, ahead by the current speed.
 */
package sniper;

import java.awt.Graphics;

final class RedCannon extends Boss
{
	BBCannon cannon[];
	boolean spd_y_FLG;
	RedCannon(int energy)
	{
		super(HALF_W,-100,energy);
		setParam(150,56,70,46,8,-3,12000);
		shot_type=5;
		Btype=6;
		spd_y=10;
		cannon = new BBCannon[2];
		Sniper.enemyOn(cannon[0]= new BBCannon(x-53,y,this,0));
		Sniper.enemyOn(cannon[1]= new BBCannon(x+53,y,this,1));
		name="RedCannon";
	}
	void bossMove()
	{
		if (energy<=0)
			return;
		switch(move_mode)
		{
			case 0:
				if (y>100)
				{
					spd_y=0;
					spd_x=5;
					move_mode=1;
				}
				break;
			case 1:
			case 3:
				if (move_mode==3)
				{
					// Fire on the first 10 ticks of every 19.
					if (cnt%19<10)
					{
						shot(x-20,y+9);
						shot(x+20,y+9);
					}
				}
				else
				{
					shot(x-20,y+9,Math.PI/2);
					shot(x+20,y+9,Math.PI/2);
				}
				// Every other tick spd_y steps by (10-5)/5 = 1 and reverses direction on reaching
				// 4 or -4, so the boss bobs up and down while it sweeps.
				if (cnt%2==0)
				{
					if (spd_y_FLG)
						spd_y+=(10-5)/5;
					else
						spd_y-=(10-5)/5;
					if (Math.abs(spd_y)==4)
						spd_y_FLG=!spd_y_FLG;
				}
				if((x < 80) || (x>WIDTH-80))
					spd_x*=-1;
				// Trigger on the tick whose next step lands within 5 pixels of the centre.
				if (cnt > 140 && Math.abs(x+spd_x-HALF_W)<5)
				{
					if (move_mode==3)
					{
						shot_type=5;
						move_mode=1;
						BSpd=8;
						bullet_freq=9;
					}
					else
					{
						spd_y=0;
						spd_x=0;
						move_mode=2;
					}
					cnt=0;
				}
				break;
			case 2:
				if (spd_y !=0)
					spd_y+=2;
				if (y < 100)
					y+=3;
				if (cnt<50)
				{
					if (cnt%2==0)
						y+=2;
					else
						y-=2;
				}
				if (cnt==50)
				{
					cannon[1].shot_FLG=
					cannon[0].shot_FLG=true;
				}
				if (cnt==100)
				{
					cnt=0;
					shot_type=4;
					spd_x=5;
					move_mode=3;
					BSpd=18-3;
					bullet_freq=2;
				}
				break;
		}
		cannon[0].x=x-53+spd_x;
		cannon[1].x=x+53+spd_x;
		cannon[0].y=cannon[1].y=y+spd_y;
	}
	void myPaint(Graphics g)
	{
		g.drawImage(image[7],x-73,y-40,app);
	}
}
