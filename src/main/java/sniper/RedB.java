/*
 * A red bullet with a fixed hit box that switches to image 18 when its angle is above pi radians.
 */
package sniper;

final class RedB extends Bullet
{
	RedB(int x,int y,double rad,int spd)
	{
		super(x,y,rad,spd);
		setParam(6,6+12,6,6+10,5,2);
		if (rad > Math.PI)
			img_num=18;
	}
}
