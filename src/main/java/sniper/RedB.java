package sniper;

final class RedB extends Bullet
{
	RedB(int x,int y,double rad,int d)
	{
		super(x,y,rad,d);
		setParam(6,6+12,6,6+10,5,2);
		if (rad > Math.PI)
			img_num=18;
	}
}
