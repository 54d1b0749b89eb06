/*
 * Drops fast, slowing by one each frame, then fires once and dies the frame its speed passes zero.
 */
package sniper;

final class GrayBomb extends Enemy{
    GrayBomb(int r_x){
        super(r_x, -10, 30);
        setParam(60, 60, 56, 56, 1, -1, 5000);
        spd_y = 20;
        shot_type = 7;
        Btype = 11;
        img_num = 11;
        damage = 20;
        burst_sound = "bowann";
    }

    void myMove(){
        if(spd_y-- == 0){
            shot();
            die();
        }
    }
}
