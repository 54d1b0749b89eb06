/*
 * A gun pod tied to a boss that runs a 250-tick cycle: it opens its two grey half-disc covers,
 * fires a type-7 bullet into the first free Sniper.enemy slot, sends the boss into its move_mode
 * 1, and then closes. It keeps that slot index in b_num and moves and paints that bullet itself.
 * When its energy runs out, which the boss's death forces, it clears the slot and stops the "tame"
 * sound.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class RayzerG extends Enemy
{
	int rad;
	int b_num;
	int move_mode;
	Boss boss;
	RayzerG(int x,int y,Boss b)
	{
		super(x,y,50);
		b_num=-1;
		setParam(50,50,46,41,1,-BSpd,1000);
		boss=b;
	}
	void iMove()
	{
		if (boss.energy<=0)
		{
			energy=0;
			burst_sound="";
		}
		if (energy<=0 && b_num!=-1)
		{
			Sniper.enemy[b_num]=null;
			b_num=-1;
			Sniper.getSoundPlayer().stop("tame");
			return;
		}
		switch(cnt)
		{
			case 120:
				move_mode=1;
				break;
			case 140:
				move_mode=0;
				// Take the first empty enemy slot; if none is free, b_num stays -1 and this cycle
				// fires nothing.
				for (int i=0;i<Sniper.Cnum;i++)
				{
					if (Sniper.enemy[i]==null)
					{
						Sniper.enemy[i] = Bullet.chooseBullet(x,y,0,0,7);
						b_num=i;
						break;
					}
				}
				break;
			case 181:
				boss.spd_y=-5;
				boss.move_mode=1;
				break;
			case 230:
				move_mode=2;
				break;
			case 250:
				move_mode=0;
				cnt=0;
				break;
		}
		switch (move_mode)
		{
			case 1:
				rad+=4;
				break;
			case 2:
				rad-=4;
				break;
		}
		if (b_num!=-1)
		{
			if (Sniper.enemy[b_num]!=null)
			{
				// After tick 179, place the bullet halfway between this pod and the bottom edge;
				// e.g. y 100 with HEIGHT 400 gives 100 + (300>>1) = 250.
				if (cnt>179)
					Sniper.enemy[b_num].y=y+(HEIGHT-y >>1);
			}
			else
				b_num=-1;
		}
	}
	void paint(Graphics g)
	{
		if (dead_FLG)
			burst(g);
	}
	void myPaint(Graphics g,int t)
	{
		if (b_num!=-1 && Sniper.enemy[b_num]!=null)
			Sniper.enemy[b_num].myPaint(g);
		g.setColor(new Color(160,160,160));
		// rad grows by 4 per tick in mode 1 and shrinks in mode 2, narrowing or widening each
		// cover's 180-degree sweep.
		Useful.fillArc(g,x,y,35,25,90,180-rad);
		g.setColor(new Color(150,150,150));
		Useful.fillArc(g,x,y,35,25,270+rad,180-rad);
	}
}
