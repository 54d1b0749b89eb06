/*
 * A pair of orb enemies that share one energy pool. Each construction picks a side and bullet
 * style from the static type counter and resets oenergy to 290. Each tick, every frame moves the
 * damage it took into oenergy and restores its own energy, so hits on either orb drain the shared
 * pool. Both die once the pool reaches zero. They descend while brightening and then wander in
 * random eight-way dashes around a centre point.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class SFrame extends Enemy
{
	static int type=0;
	// Energy shared by both frames.
	static int oenergy;
	int move_mode,my_type,R;
	int spd;
	double rad;
	SFrame()
	{
		super(0,-30,1*10);
		setParam(60,60,0,0,1,1,0);
		if(type%2==0){
			x=HALF_W+80;
			Btype=14;
			shot_type=3;
			BSpd=6;
		}
		else{
			x=HALF_W-80;
			Btype=17;
			shot_type=5;
		}
		my_type=type;
		energy=max_energy=290;
		oenergy=max_energy;
		type++;
		spd_y=3;
		burst_sound="bowann";
		name="Babble";
	}
	void iMove()
	{
		if (oenergy<=0)
		{
			energy=0;
			return;
		}
		// Damage since the last tick is moved into the pool; e.g. energy 280 subtracts 10 from
		// oenergy, and energy returns to 290.
		oenergy-=(max_energy - energy);
		energy=max_energy;
		switch (move_mode)
		{
			case 0:
				if (y>HALF_H)
				{
					spd_y=0;
					y=HALF_H;
				}
				R+=6;
				if (R>255)
				{
					R=255;
					move_mode=1;
					cnt=0;
					spd=20;
					// Pick 0 to 8: values 0 to 7 choose one of eight directions 45 degrees apart,
					// and 8 sets speed 0 so the orb stays put for that dash.
					rad=Math.abs(rand.nextInt())%9;
					if(rad==8){
						spd=0;
					}
					else
						rad*=Math.PI/4;
					max_y=56;
					max_x=56;
					getSpd(rad,spd);
				}
				break;
			case 1:
				shot();
				// spd drops by one each tick, so each dash slows down until a new one is picked
				// every 20 ticks.
				getSpd(rad,spd--);
				if (x>HALF_W)
					x--;
				else
					x++;
				// Drift one pixel per tick toward x = HALF_W and y = (HALF_H+30)>>1, since + binds
				// tighter than >>.
				if (y>HALF_H+30 >>1)
					y--;
				else
					y++;
				if (cnt % 20 == 0)
				{
					spd=18;
					rad=Math.abs(rand.nextInt())%9;
					if(rad==8){
						spd=0;
					}
					else
						rad*=Math.PI/4;
					getSpd(rad,spd);
				}
				x+=spd_x;
				y+=spd_y;
				// Leaving the box undoes this tick's step and reverses the dash at speed 18.
				if (x<35 
					|| x>WIDTH-35
					|| y<35
					|| y>HALF_H+30)
				{
					spd=18;
					rad+=Math.PI;
					x-=spd_x;
					y-=spd_y;
				}
				spd_y=0;
				spd_x=0;
				break;
		}
	}
	void shot()
	{
		super.shot();
		bullet_freq=Math.abs(rand.nextInt())%14+10;
	}
	void paintEnergy(Graphics g)
	{
		paintEnergy(g,oenergy);
	}
	void myPaint(Graphics g)
	{
		int k;
		if (my_type%2==0)
			k=cnt%10 - 5;
		else
			k=(cnt+5)%10-5;
		g.setColor(new Color(R,R,R));
		Useful.drawOval(g,x,y,28+k);
		if (my_type%2==0){
			g.setColor(new Color(0,0,R));
		}
		else{
			g.setColor(new Color(R,0,0));
		}
		Useful.drawOval(g,x,y+18,4);
	}
}
