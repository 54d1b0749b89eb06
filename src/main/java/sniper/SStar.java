/*
 * A particle that speeds up by one unit per tick along an angle taken from a random offset around
 * its start point. Once it is within about 1.7 pixels of that point (squared distance under 3), it
 * stops, snaps to it and sets its energy to zero. It paints nothing itself.
 */
package sniper;

import java.awt.Graphics;

final class SStar extends Bullet
{
	int BSpd;
	int xx,yy;
	double rad;
	SStar(int x,int y)
	{
		super(x,y,0,0);
		setParam(2,2,2,2,0,0);
		rad=(rand.nextInt()%180) * Math.PI / 180;
		xx=x;
		yy=y;
		rad = getRad(xx+(int)((rand.nextInt()%15+10)*Math.cos(rad)),
			yy+(int)((rand.nextInt()%15+10)*Math.sin(rad)),xx,yy);
		till_no_damage=-1;
	}
	void myMove()
	{
		if (Math.pow(x-xx,2)+Math.pow(y-yy,2) < 3)
		{
			spd_x=spd_y=0;
			x=xx;
			y=yy;
			energy=0;
			return;
		}
		BSpd++;
		getSpd(rad,BSpd);
	}
	void myPaint(Graphics g)
	{
	}
}
