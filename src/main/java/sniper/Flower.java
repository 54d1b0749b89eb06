/*
 * Boss whose movement and firing run as two mode machines driven by one shared cnt, so a reset in
 * either branch restarts timing for both. It descends, pauses, then spawns two Hand objects
 * registered with Sniper.enemyOn and bounces around the screen, moving faster vertically below
 * half energy. Firing alternates between fan bursts and a rotating two-way stream. Once both Hands
 * have zero energy it adds rapid random shots. Each frame a 12-point star polygon is rebuilt at an
 * advancing angle and drawn with a center dot.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Flower extends Boss{
    /**
     * body[0] holds x values and body[1] y values of the star, rebuilt every frame.
     */
    int body[][];
    double rad;
    int body_base[][] =
    { { -30,  -8,
        0,  8,
        30,  12,
        30,  8,
        0,  -8,
        -30,  -12},
      { -18,  -8,
        -30,  -8,
        -18,  0,
        18,  8,
        30,  8,
        18,  0} };
    Hand hand[];
    boolean spd_x_FLG, spd_y_FLG, no_hand_FLG;

    Flower(int energy){
        // Starts above the top edge at horizontal center and descends 2 px per frame.
        super(HALF_W, -25, energy);
        setParam(60, 60, 58, 52, 18, -3, 15000);
        Btype = 14;
        spd_y = 2;
        shot_type = 3;
        body = new int[2][12];
        hand = new Hand[2];
        name = "Flower";
    }

    void bossMove(){
        switch(move_mode){
            case 0:
                // Stops descending below y 80. At cnt 90 the Hands appear at 12 px either side and
                // bouncing begins.
                if(y > 80) spd_y = 0;
                if(cnt == 90){
                    cnt = 0;
                    move_mode = 1;
                    spd_x = 5;
                    spd_y = 3;
                    hand[0] = new Hand(x - 12, y, 0);
                    Sniper.enemyOn(hand[0]);
                    hand[1] = new Hand(x + 12, y, 1);
                    Sniper.enemyOn(hand[1]);
                }
                break;
            case 1: case 2:
                // A slot is cleared once its Hand's energy is spent. The flag is set on a later
                // frame, after both slots are null, and is never cleared.
                if(hand[0] == null && hand[1] == null) no_hand_FLG = true;
                else{
                    if(hand[0] != null && hand[0].energy <= 0) hand[0] = null;
                    if(hand[1] != null && hand[1].energy <= 0) hand[1] = null;
                }
                // Reverses a speed when the center comes within half the body size of an edge.
                if(x < (size_x>>1) || x > WIDTH - (size_x>>1)) spd_x *= -1;
                if(y < (size_y>>1) || y > HEIGHT - (size_y>>1)) spd_y *= -1;
                // Doubles vertical speed once: switching to mode 2 stops this test from repeating.
                // For example, with max_energy 400 it happens when energy drops below 200.
                if(move_mode == 1 && energy < (max_energy>>1)){
                    spd_y *= 2;
                    move_mode = 2;
                }
                break;
        }
        switch(shot_mode){
            case 0: case 2:
                if(shot_mode == 0 && no_hand_FLG) shot_mode = 2;
                // During the first 60 frames the 16-way fans cover a half turn. After that they
                // narrow to an eighth of a turn with slower bullets.
                if(cnt % bullet_freq == 0){
                    if(cnt < 60){
                        Btype = 14;
                        BSpd = 11;
                        nWay(x, y, Math.PI, 16, Math.PI/8);
                    }
                    else{
                        Btype = 18;
                        BSpd = 6;
                        nWay(x, y, Math.PI/8, 16, Math.PI/8);
                    }
                }
                if(shot_mode == 2){
                    // Mode 2 adds a random shot aimed at the player every 5 frames.
                    if(cnt % 5 == 0){
                        Btype = 18;
                        BSpd = 14;
                        randomShot(x, y, getRad(), 1, 40);
                    }
                }
                // After 120 frames in mode 0 it switches to the spinning stream.
                if(cnt == 120 && shot_mode == 0){
                    cnt = 0;
                    shot_mode = 1;
                    BSpd = 13;
                    bullet_freq = 8;
                    Btype = 14;
                }
                break;
            case 1:
                // Two opposite shots per frame along rad, which turns 0.03 each frame, trace a
                // double spiral for 200 frames.
                shot(x, y, rad);
                shot(x, y, rad+Math.PI);
                if(cnt == 200){
                    cnt = 0;
                    bullet_freq = 18;
                    if(no_hand_FLG) shot_mode = 2;
                    else shot_mode = 0;
                }
                break;
        }
        rad += 0.03;
        copyBody(body, body_base);
        // Six outer points at radius 30 alternate with six inner points at radius 12, offset 30
        // degrees, giving a 12-vertex star turned by rad.
        for(int i = 0; i < 6; i++){
            body[0][i*2] = (int)(30*Math.cos(i*Math.PI/3+rad));
            body[1][i*2] = (int)(30*Math.sin(i*Math.PI/3+rad));
            body[0][i*2+1] = (int)(12*Math.cos(i*Math.PI/3+Math.PI/6+rad));
            body[1][i*2+1] = (int)(12*Math.sin(i*Math.PI/3+Math.PI/6+rad));
        }
        // Shifted to the position one speed step ahead of x, y.
        getShape(body, x+spd_x, y+spd_y);
    }

    void myPaint(Graphics g){
        g.setColor(new Color(0xff, 0xff, 0x78));
        g.fillPolygon(body[0], body[1], 12);
        g.setColor(new Color(0xff, 0xc8, 0x50));
        Useful.fillOval(g, x, y, 7);
    }
}
