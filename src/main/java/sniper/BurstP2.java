/*
 * Particle burst effect: n triangles fly out at evenly spaced angles from a random start angle.
 * move() keeps each velocity, while slowMove() brakes every velocity component by 2 per frame and
 * fades the colour by 10 per channel toward black. paint() copies one template triangle per
 * particle, rotates and places it with getNowShape, and fills it. The shorter constructors default
 * to 3 particles, size 20 and speed 26.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

class BurstP2{
  int cnt;
  int[] xx, yy;      //表示座標
  int num;           //画像の数
  int r;             //サイズ
  int R, G, B;
  int[][] shape = new int[2][3];
  int[][] now_shape = new int[2][3];
  int[] spd_x, spd_y;
  double[]  rrad;
  static Random rand = new Random();

  BurstP2(int x, int y){
    this(x,y,3);
  }

  BurstP2(int x, int y, int n){
    this(x,y,n,20);
  }

  BurstP2(int x, int y, int n, int size){
    this(x,y,n,size,26);
  }

  BurstP2(int x, int y, int n, int size, int speed){
    num = n;
    xx = new int[n];   yy = new int[n];
    spd_x = new int[n];   spd_y = new int[n];
    rrad = new double[n];
    r = size/2;
    B = 255;
    G = 255;
    R = 255;

    // nextInt()%180 may be negative, so the start angle spans -179 to 179 degrees.
    double rand_rad = (Math.PI*(rand.nextInt()%180))/180;
    double rad;
    for(int i=0; i<n; i++){
      // n=3 spaces the particles 120 degrees apart.
      rad = rand_rad + i*2*Math.PI/n;
      xx[i]= x; yy[i]=y;
      // The int cast truncates: speed 26 at 45 degrees gives 18.38, stored as 18.
      spd_x[i]=(int)(speed*Math.cos(rad));
      spd_y[i]=(int)(speed*Math.sin(rad));
      rrad[i] = rand.nextDouble();
    }
    // Row 0 holds x and row 1 holds y of three points: (-r/2,r), (0,-r), (r/2,r). Size 20 gives
    // (-5,10), (0,-10), (5,10).
    shape[1][1] = -r;
    shape[0][0] = -r/2;
    shape[0][1] = 0;
    shape[0][2] = r/2;
    shape[1][2] = shape[1][0] = r;
  }

  void setRGB(int R, int G, int B){
    this.R = R;
    this.G = G;
    this.B = B;
  }

  void move(){
    for(int i=0; i<num; i++){
      xx[i] += spd_x[i];
      yy[i] += spd_y[i];
      rrad[i] += 0.6*Math.PI;
    }
    cnt++;
  }

  void slowMove(){
    for(int i=0; i<num; i++){
      xx[i] += spd_x[i];
      yy[i] += spd_y[i];
      rrad[i] += 0.6*Math.PI;

      // A component stops changing once within -1..1: an odd speed 5 goes 3 then 1 and then keeps
      // drifting at 1.
      if(spd_x[i] > 1) spd_x[i] -=2;
      else if(spd_x[i] < -1) spd_x[i] +=2;
      if(spd_y[i] > 1) spd_y[i] -=2;
      else if(spd_y[i] < -1) spd_y[i] +=2;

    }
    //表示
    if((R-=10)<0) R=0;
    if((G-=10)<0) G=0;
    if((B-=10)<0) B=0;

    cnt++;
  }

  void paint(Graphics g){
    g.setColor(new Color(R,G,B));
    for(int i=0; i<num; i++){
      for(int j=0; j<2; j++){
        // getNowShape overwrites its array in place, so the template is copied fresh for each
        // particle.
        for(int k=0; k<3; k++){
          now_shape[j][k] = shape[j][k];
        }
      }
      getNowShape(now_shape,xx[i],yy[i],rrad[i]);
      Useful.fillPolygon(g,now_shape,3);
    }
  }

  static void getNowShape(int[][] shape, int x, int y, double rad){
    if(rad==0) return;

    double tmp0, tmp1;
    for(int i=0; i<shape[0].length; i++){
      // Standard 2D rotation by rad, then translation to the particle's position, truncated to
      // int.
      tmp0 = (shape[0][i]*Math.cos(rad)) - (shape[1][i]*Math.sin(rad));
      tmp1 = (shape[0][i]*Math.sin(rad)) + (shape[1][i]*Math.cos(rad));
      shape[0][i] = (int)tmp0 + x;
      shape[1][i] = (int)tmp1 + y;
    }
  }
}
