/*
 * A weak enemy that falls, fires one shot straight down at tick 30 and then speeds up by 2 per
 * tick over ticks 36 to 49; in stage 2 it starts at double speed.
 */
package sniper;

final class RedKunn extends Enemy
{
	RedKunn(int x)
	{
		super(x,-15,1);
		setParam(20,30,20,30,1,2,80);
		spd_y=2;
		img_num=1;
		if (Sniper.stage==2)
			spd_y*=2;
	}
	void myMove()
	{
		if (cnt==30)
			shot(x,y+15,Math.PI/2);
		else if (35 < cnt && cnt < 50)
			spd_y+=2;
	}
}
