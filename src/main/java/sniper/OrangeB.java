/*
 * Bullet whose type 14 or 17 overrides the default damage and image.
 */
package sniper;

final class OrangeB extends Bullet{
    
    OrangeB(int x,int y,double rad,int spd,int type){
    	super(x,y,rad,spd);
		setParam(8,8,6,6,2,5);

		if(type==14){
	        	damage=4;img_num=6;
		}else if(type==17){
			damage=6;img_num=3;
		}
    }
	
}
