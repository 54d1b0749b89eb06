/*
 * Invisible enemy flagged no_damage_FLG that removes itself once its boss's energy drops to zero
 * or below.
 */
package sniper;

import java.awt.Graphics;

final class NoDamageRect extends Enemy{
	
	Enemy boss;
		
	NoDamageRect(int x,int y,int sizex,int sizey,Enemy boss){
		super(x,y,1);
		setParam(sizex,sizey,sizex,sizey,1,1,0);		
		no_damage_FLG=true;
		this.boss=boss;
	}
	
	void myMove(){
		if(boss.energy<=0) kill();
	}
	void myPaint(Graphics g){}	
}
