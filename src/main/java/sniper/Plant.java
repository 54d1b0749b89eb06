/*
 * Boss that first grows in place, then alternates between releasing eight PlantBalls plus one
 * aimed type-23 bullet and a 130-frame shooting phase.
 */
package sniper;

import java.awt.Graphics;

final class Plant extends Boss{
	
	Plant(int energy){
		super(HALF_W,85,energy);
		setParam(14,11,10,6,13,4,27000);
		Btype=11;img_num=15;shot_type=1;		
		name="Plant";boss_FLG=false;
	}
	
	void bossMove(){
		switch(move_mode){
		case 0:
			if(cnt%2==1){size_y++;max_y++;}	
			size_x+=7;max_x+=7;size_y+=5;max_y+=5;
			// Growth needs size_x to hit exactly 140; from 14 in steps of 7 that takes 18 frames.
			if(size_x==140){move_mode=1;cnt=0;}
			break;
		case 1:
			if(cnt==1){
				for(int i=1;i<5;i++){
					Sniper.enemyOn(new PlantBall(x,y,0.02*i));
					Sniper.enemyOn(new PlantBall(x,y,-0.02*i));
				}	
			}
			if(cnt==21){
				Sniper.enemyOn(
				Bullet.chooseBullet(x,y,getRad(),BSpd+2,23));
			}
			if(cnt==41){cnt=0;move_mode=2;}
			break;
		case 2:
			shot();
			if(cnt==130){cnt=0;move_mode=1;}
			break;
		}
		// Once grown, it also fires every third frame while the player is above its bottom edge.
		if(move_mode!=0&&my_y<y+(size_y>>1)){
			if(cnt%3==0) shot();
		}
	}
	void randomShot(int x,int y,double rad){
		randomShot(x,y,rad,1,18);
	}
		
	void myPaint(Graphics g){
		// Grown, it uses the superclass painting; while growing the image is stretched to the
		// current size.
		if(move_mode>0){super.myPaint(g);return;}
		g.drawImage(image[img_num],x-(size_x>>1),y-(size_y>>1),size_x,size_y,app);			
	}
}
