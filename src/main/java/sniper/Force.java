/*
 * Enemy that drops in while slowing down, then weaves in a pattern while firing random and fan
 * shots. Every 150 frames it halts, fires one fast shot toward screen center, and resumes with its
 * saved velocity. Two NoDamageRect objects registered with Sniper.enemyOn are repositioned each
 * frame to sit beside it. Two yellow dots orbit its center.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Force extends Enemy{
    /**
     * tmp_spd_x and tmp_spd_y hold the velocity while halted. ball_point stores two x, y pairs for
     * the orbiting dots.
     */
    int move_mode, tmp_spd_x, tmp_spd_y, ball_point[];
    double ball_rad;
    NoDamageRect ndRect1, ndRect2;
    boolean spd_x_FLG, spd_y_FLG, y_FLG;
    Force(){
        super(HALF_W, -40, 270);
        setParam(140, 80, 36, 36, 1, -4, 8000);
        // Downward speed drops by one each frame in mode 0 and reaches zero after 18 frames.
        spd_y = 18;
        img_num = 12;
        Btype = 13;
        max_energy = energy;
        // Placed 46 px to each side and 25 px above center, then moved with the body every frame.
        ndRect1 = new NoDamageRect(x-46, y-25, 48, 30, this);
        ndRect2 = new NoDamageRect(x+46, y-25, 48, 30, this);
        Sniper.enemyOn(ndRect1);
        Sniper.enemyOn(ndRect2);
        burst_sound = "bowann";
        ball_point = new int[4];
        name = "Force";
    }

    void myMove(){
        switch(move_mode){
            case 0:
                if(--spd_y == 0){
                    move_mode++;
                    cnt = 0;
                    spd_y = -9;
                    BSpd = 6;
                }
                break;
            case 1:
                if(cnt%7 == 1){
                    BSpd = 1;
                    Btype = 13;
                    randomShot(x,y,getRad(),2,60);
                }
                if(cnt > 80 && cnt%10 == 0){
                    BSpd = 7;
                    Btype = 17;
                    nWay(x, y, getRad(), 7, Math.PI / 6);
                }
                // Each speed ramps by one per frame and turns around at plus or minus 9, sweeping
                // between -9 and 9. When spd_x passes through zero while spd_y_FLG is set, the
                // horizontal direction flips early, which varies the path.
                if(Math.abs(spd_y) == 9) spd_y_FLG = !spd_y_FLG;
                if(Math.abs(spd_x) == 9) spd_x_FLG = !spd_x_FLG;
                if(spd_x == 0){
                    if(spd_y_FLG) spd_x_FLG = !spd_x_FLG;
                }
                if(!spd_y_FLG) spd_y--;
                else spd_y++;
                if(spd_x_FLG) spd_x--;
                else spd_x++;
                /*突撃体勢*/
                if(cnt == 150){
                    // Velocity is saved so the weave resumes unchanged when the halt ends at cnt
                    // 70.
                    tmp_spd_x = spd_x;
                    tmp_spd_y = spd_y;
                    spd_y = 0;
                    spd_x = 0;
                    cnt = 0;
                    move_mode++;
                    BSpd = 20;
                    Btype = 20;
                }
                break;
            case 2:
                if(cnt == 30){
                    // Aims at screen center using the speed and type set when the halt began.
                    shot(x, y, getRad(x, y, HALF_W, HALF_H));
                }
                if(cnt == 70){
                    spd_x = tmp_spd_x;
                    spd_y = tmp_spd_y;
                    move_mode = 1;
                    cnt = 0;
                }
                break;
        }
        // The dots sit opposite each other at radius 11, turning 0.3 rad per frame around the next
        // position.
        ball_rad += 0.3;
        ball_point[0] = (int)(11*Math.cos(ball_rad)) + x + spd_x;
        ball_point[1] = (int)(11*Math.sin(ball_rad)) + y + spd_y;
        ball_point[2] = (int)(-11*Math.cos(ball_rad)) + x + spd_x;
        ball_point[3] = (int)(-11*Math.sin(ball_rad)) + y + spd_y;
        // Keeps both rects attached at the same offsets as the body moves.
        ndRect1.x = x + spd_x - 46;
        ndRect2.x = x + spd_x + 46;
        ndRect1.y = ndRect2.y = y + spd_y - 25;
    }
    void myPaint(Graphics g){
        // The image is centered on x, y.
        g.drawImage(image[img_num], x-(size_x>>1), y-(size_y>>1), app);
        g.setColor(Color.yellow);
        Useful.fillOval(g, ball_point[0], ball_point[1], 7);
        Useful.fillOval(g, ball_point[2], ball_point[3], 3);
    }
}
