/*
 * Bullet that falls while swaying 35 pixels either side of its spawn x. Building one with num 0
 * also spawns a num 1 partner half a cycle out of phase, so they cross as a mirrored pair.
 */
package sniper;

import java.awt.Graphics;

final class WaveB extends Bullet{

	int rad;
	int num;
	int ziku_x;

	WaveB(int x,int y,int spd,int num){
		super(x,y,Math.PI/2,spd);
		setParam(18,18,18,18,7,13);
		this.num=num;
		ziku_x=x;
		// the first bullet spawns a partner swinging in the opposite phase
		if(num==0){
			rad=180;
			Sniper.enemyOn(new WaveB(x,y,spd,1));
		}
		else img_num++;
	}

	void myMove(){
		x=(int)(35*Math.sin(rad*(Math.PI/180)))+ziku_x;
		// 18 degrees per frame gives a 20-frame swing and keeps rad within 0..342.
		if((rad+=18)==360) rad=0;
	}
	void burst(Graphics g){
		Sniper.enemyOn(new Damage(x,y,rad*(Math.PI/180),0));
		Sniper.getSoundPlayer().play("burst",SoundPlayer.PLAY_STOP_PREVIOUS);
		cnt=100;
	}
}
