/*
 * Boss that descends carrying a Dog, fires rotating four-way sprays, opens a bag to launch the
 * dog, then swings around the screen centre. move_mode runs 0 to 4: entry, shooting, bag, setup,
 * orbit; mode 1 jumps to 3 if the dog dies. flush holds the x and y points of the two jagged lines
 * drawn across the body.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Prison extends Boss{
	
	int[][] flush;
	int  bag_rad,len;
	double lotary_rad,jitenn_rad;
	Dog dog;
	
	
	Prison(int energy){
		super(HALF_W,-40,energy);
		setParam(80,80,0,0,1,0,20000);
		shot_type=5;
		jitenn_rad=-CHOKKAKU;
		Btype=6;
		spd_y=4;
		flush=new int[2][8];
		Sniper.enemyOn(dog=new Dog(x,y));
		name="Prison";
	}
	
	void bossMove(){
		lotary_rad+=0.08;
	
		switch(move_mode){
		case 0://登場中
			if(dog!=null){dog.y+=spd_y;dog.moto_y+=spd_y;}
			// Descends 4 px per frame with the dog until clamped at y = 100.
			if(y>100){y=100;spd_y=0;}
			if(cnt==50) move_mode=1;
			break;
		case 1://ふつーにシュート
			if(dog.energy<=0) move_mode=3;
			if(cnt%25==0){Btype=19;BSpd=9;shot_type=0;shot();}
			if(cnt%3==0){
				Btype=18;BSpd=15;shot_type=0;
				for(int i=0;i<4;i++) bulletSet(x,y,lotary_rad+CHOKKAKU*i);
			}
			if(cnt==400){move_mode=2;cnt=0;dog.move_mode=2;}
			break;
		case 2:
			// The bag opens 2 degrees per frame while cnt < 30; at cnt 50 the dog is launched at a
			// random angle spread, then the bag closes and mode 3 starts when it reaches 0.
			if(cnt<30)bag_rad+=2;
			if(cnt==50){
				dog.getSpd(CHOKKAKU+TO_RAD*(rand.nextInt()%32),10);
				dog.move_mode=1;				
			}
			if(cnt>50){
				bag_rad-=2;
				if(bag_rad==0)move_mode=3;
			}
			break;
		case 3://動き出す前処理
			// len, the current distance from the centre, becomes the orbit radius for mode 4.
			len=(int)Math.sqrt(Math.pow(x-HALF_W,2)+Math.pow(y-HALF_H,2));
			cnt=0;move_mode=4;
			shot_type=0;max_x=max_y=78;
			break;
		case 4:
			// The sign of sin(0.02*cnt) flips about every 157 frames, switching between spray and
			// aimed shots and swinging the orbit direction.
			if(Math.sin(0.02*cnt)>0){
				if(cnt%3==0){
					Btype=18;BSpd=14;
					for(int i=0;i<4;i++)bulletSet(x,y,2*Math.PI-lotary_rad+CHOKKAKU*i);
				}
			}else{
				if(cnt%12==0){Btype=19;BSpd=9;shot();}
			}
			jitenn_rad+=0.12*Math.sin(0.02*cnt);
	    		x=(int)(len*Math.cos(jitenn_rad))+HALF_W;
	    		y=(int)(len*Math.sin(jitenn_rad))+HALF_H;
			break;
		}
	}		
	
	void myPaint(Graphics g){
		int sw=cnt%10-5;
		// XOR drawing while the dog lives.
		if(dog.energy>0){g.setXORMode(Color.black);}
		g.setColor(new Color(188,188,255));

		if(move_mode==2){
			// Leaves a gap of 2*bag_rad degrees centred on 270.
			Useful.fillArc(g,x,y,(size_x>>1)+sw,(size_y>>1)+sw,270+bag_rad,360-2*bag_rad);
		}else{
			Useful.fillOval(g,x,y,(size_x>>1)+sw,(size_y>>1)+sw);
		}
		g.setPaintMode();
		if(move_mode==2)return;
		
		g.setColor(new Color(255,255,180));
		paintFlush(g,0);
		paintFlush(g,1);
	}

	/**
	 * Endpoints come from the rotating angle, and mode mirrors them vertically; the six inner
	 * points step by a span/8 increment plus -8..8 jitter, and the last line joins point 6 to
	 * endpoint 7.
	 */
	void paintFlush(Graphics g,int mode){
		int A=(int)((size_x>>1)*Math.cos(lotary_rad)),
		    B=(int)((size_y>>1)*Math.sin(2*Math.PI-lotary_rad));
		flush[0][0]=x-A;
		flush[0][flush[0].length-1]=x+A;
		if(mode==0){		
			flush[1][0]=y-B;
			flush[1][flush[0].length-1]=y+B;
		}else{
			flush[1][0]=y+B;
			flush[1][flush[0].length-1]=y-B;
		}			
		int sa_x=(flush[0][flush[0].length-1]-flush[0][0])/flush[0].length,
	            sa_y=(flush[1][flush[1].length-1]-flush[1][0])/flush[0].length;
		for(int i=1;i<flush[0].length-1;i++){
			flush[0][i]=flush[0][i-1]+sa_x+(rand.nextInt()%9);
			flush[1][i]=flush[1][i-1]+sa_y+(rand.nextInt()%9);
			g.drawLine(flush[0][i-1],flush[1][i-1],flush[0][i],flush[1][i]);
		}g.drawLine(flush[0][6],flush[1][6],flush[0][7],flush[1][7]);
			
	}
}
