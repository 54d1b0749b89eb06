/*
 * Splitting bullet: at cnt 10, each bullet with num below 3 spawns two children 30 degrees either
 * side of its own angle, one level deeper, then dies. Each level is smaller and weaker: level 0
 * has size 14 and energy 16, level 3 has size 8 and energy 4, and level 3 does not split again.
 */
package sniper;

final class BunnretsuB extends Bullet{
  int num;
  int BSpd;
  double rad;

  BunnretsuB(int x, int y, double rad, int speed, int num){
    super(x,y,rad,speed);

    int temp = 6-2*num;
    setParam(8+temp,8+temp,6+temp,6+temp,3,6);
    this.num = num;

    this.rad = rad;
    BSpd = speed;

    energy = 16-4*num;

    if(num < 3) img_num = 15+num;
  }

  void  myMove(){
    if(cnt==10 && num<3){
      Sniper.enemyOn(new BunnretsuB(x,y,rad+Math.PI/6,BSpd,num+1));
      Sniper.enemyOn(new BunnretsuB(x,y,rad-Math.PI/6,BSpd,num+1));
      kill();
    }
  }
}
