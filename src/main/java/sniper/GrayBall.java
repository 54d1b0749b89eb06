/*
 * Descends at 3 px per frame while horizontal speed ramps by one, turning at plus or minus 6, and
 * fires with roughly 1 in 15 chance each frame.
 */
package sniper;

final class GrayBall extends Enemy{
    boolean spd_FLG;

    GrayBall(int r_x){
        super(r_x, -20, 8);
        setParam(50, 38, 46, 38, 1, 1, 500);
        Btype = 5;
        spd_y = 3;
        cnt = 24;
        img_num = 3;
    }

    void myMove(){
        if(spd_FLG) spd_x--;
        else spd_x++;
        if(Math.abs(spd_x) == 6) spd_FLG = !spd_FLG;
        if(rand.nextInt() % 15 == 0) shot();
    }
}
