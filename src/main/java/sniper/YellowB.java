package sniper;

/**
 * Bullet with fixed parameters that overrides nothing, so its motion and painting are Bullet's.
 */
final class YellowB extends Bullet{
	
	YellowB(int x,int y,double rad,int spd){
		super(x,y,rad,spd);
		setParam(6,10,6,8,1,4);
	}
}
