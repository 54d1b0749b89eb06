/*
 * Base class for the game's objects. Its static fields hold screen size, player position, the
 * applet and one shared Random, and init() must fill them before any object relies on them. move()
 * applies speed and detects death. paint() switches from myPaint to a 10-frame burst animation
 * once dead, and isDead() reports true after it. isAttacked() tests box overlap, and attackEach()
 * then exchanges damage and handles invulnerability. Static helpers move, rotate, scale, copy and
 * mirror polygon coordinate arrays in place.
 */
package sniper;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

abstract class GameCharacter{
    static int WIDTH,HEIGHT;
    static int HALF_W,HALF_H;
    /**
     * TO_RAD converts degrees to radians, TO_KODO converts radians to degrees, and CHOKKAKU is
     * pi/2.
     */
    static final double TO_RAD=Math.PI/180, TO_KODO=180/Math.PI,
    CHOKKAKU=Math.PI/2;
    /**
     * my_x and my_y are the target used by the short getRad() forms.
     */
    static int my_x, my_y, ray_x=-100;
    static boolean sniper_mode_FLG = false;
    static Applet app;
    int energy, x, y, size_x, size_y, max_x, max_y,
    spd_x, spd_y, cnt, score, damage,
    damage_cnt, till_no_damage = 15, d_y;
    boolean damage_FLG, dead_FLG, no_damage_FLG;
    BurstPoint bp[] = new BurstPoint[3];
    static Random rand = new Random();

    static void init(int WIDTH, int HEIGHT, int HALF_W, int HALF_H, Applet app){
        GameCharacter.WIDTH = WIDTH;
        GameCharacter.HEIGHT = HEIGHT;
        GameCharacter.app = app;
        GameCharacter.HALF_W = HALF_W;
        GameCharacter.HALF_H = HALF_H;
    }
    void move(){
        // Death is checked first. Once dead, cnt stops here so burst() can drive it.
        deadOK();
        x += spd_x;
        y += spd_y;
        if(!dead_FLG) cnt++;
        setDamageCnt();
    }
    void setDamageCnt(){
        // For example, with the default 15, damage_FLG clears on the 15th call after a hit.
        if(damage_FLG && ++damage_cnt == till_no_damage){
            damage_cnt = 0;
            damage_FLG = false;
        }
    }
    double getRad(){
        return getRad(x, y, my_x, my_y);
    }
    double getRad(int a, int b){
        return getRad(a, b, my_x, my_y);
    }
    double getRad(int r_x, int r_y, int ed_x, int ed_y){
        // Screen y grows downward, so positive angles point down the screen.
        return Math.atan2(ed_y-r_y, ed_x-r_x);
    }
    void getSpd(double rad, int speed){
        // Rounded, not truncated: speed 5 at pi/4 gives 3.54, so both parts become 4.
        spd_x = (int)Math.round(speed * Math.cos(rad));
        spd_y = (int)Math.round(speed * Math.sin(rad));
    }
    void attackEach(GameCharacter e){
        // A bullet loses one energy for each non-bullet it touches.
        if(this instanceof Bullet && !(e instanceof Bullet)) energy--;
        // && binds tighter than ||, so Items always exchange damage, while other pairs exchange it
        // only when neither side is still flagged as hit.
        if(e instanceof Item || !damage_FLG && !e.damage_FLG){
            if(e.damage > 0 && !no_damage_FLG){
                if(this instanceof Mine){
                    damage_FLG = true;
                    damage_cnt = 0;
                    // A Mine moving faster than Mine.spd_base takes double damage and starts its
                    // hit timer.
                    if(((Mine)this).spd > Mine.spd_base) energy -= e.damage * 2;
                    else energy -= e.damage;
                }
                else energy -= e.damage;
            }
            if(damage > 0 && !e.no_damage_FLG) e.energy -= damage;
            // A bullet struck by a non-Mine loses one more energy and records a spark y 20 px
            // below this object.
            if(!(this instanceof Mine) && e instanceof Bullet){
                if(Sniper.cnt_stop_FLG) e.damage = 1;
                e.energy--;
                e.d_y = y + 20;//炸裂するための火花の場所
            }
        }
    }
    void paint(Graphics g){
        if(dead_FLG) burst(g);
        else myPaint(g);
    }
    void myPaint(Graphics g){}
    void die(){
        energy = 0;
        dead_FLG = true;
        // cnt 0 starts the burst animation.
        cnt = 0;
    }
    void kill(){
        energy = 0;
        dead_FLG = true;
        // cnt 100 skips the burst, so isDead() is true at once.
        cnt = 100;
    }
    boolean isOut(){
        // Uses full size rather than half, so the object must be well past an edge before it
        // counts as out.
        if(x+size_x < 0 || x-size_x > WIDTH || y+size_y < 0 || y-size_y > HEIGHT)
            return true;
        return false;
    }
    void burst(Graphics g){
        switch(cnt){
            case 0: case 2: case 4:
                // Points land within about max_x and max_y of center on either side, since
                // nextInt() can be negative. Both must be nonzero here because % by zero throws.
                int px = rand.nextInt() % max_x + x, py = rand.nextInt() % max_y + y;
                bp[cnt>>1] = new BurstPoint(px, py);
                // The sound plays only on the first burst frame.
                if(cnt == 0 && till_no_damage > -1)
                    Sniper.getSoundPlayer().play("burst", SoundPlayer.PLAY_STOP_PREVIOUS);
                break;
        }
        g.setXORMode(new Color(0, 0, 0));
        for(int i = 0; i < bp.length; i++){
            if(bp[i] == null) continue;
            // Each point fades over 5 frames, with green 0, 30, 60, 90 and 120 and radius 15, 12,
            // 9, 6 and 3, then is removed.
            g.setColor(new Color(0xff, 30*bp[i].cnt, 0));
            Useful.fillOval(g, bp[i].x, bp[i].y, 15 - bp[i].cnt*3);
            if(++bp[i].cnt == 5) bp[i] = null;
        }
        g.setPaintMode();
        cnt++;
        // After 10 frames cnt jumps to 100, which isDead() checks.
        if(cnt == 10) cnt = 100;
    }
    void paintEnergy(Graphics g){};
    void deadOK(){
        if(!dead_FLG && energy <= 0){
            dead_FLG = true;
            cnt = 0;
        }
    }
    boolean isAttacked(GameCharacter e){
        // Objects with zero size on both axes never collide.
        if(energy <= 0 || e.energy <= 0 || max_x == 0 && max_y == 0
                || e.max_x == 0 && e.max_y == 0)
            return false;
        // + binds before >>, so this is half the summed sizes. For example, 40 and 20 give 30, and
        // the boxes overlap when both center gaps are under 30.
        int msx = max_x+e.max_x>>1, msy=max_y+e.max_y>>1;
        if(Math.abs(x - e.x) < msx && Math.abs(y - e.y) < msy) return true;
        return false;
    }
    boolean isBack(){ return false; }

    void setXY(int x, int y){
        this.x = x;
        this.y = y;
    }

    boolean isDead(){ return dead_FLG && cnt >= 100; }

    static void getShape(int tail[],int adv){
        for(int i = 0; i < tail.length; i++) tail[i] += adv;
    }
    static void getShape(int body[][],int adv_x,int adv_y){
        for(int i=0;i<body[0].length;i++){
            body[0][i]+=adv_x;
            body[1][i]+=adv_y;
        }
    }
    static void rotate(int body[][],double rad){
        // Rotation is about the origin, so apply it before offsetting. Results are truncated to
        // int.
        if(rad == 0) return;
        double point_x, point_y;
        for(int i = 0; i < body[0].length; i++){
            point_x = body[0][i] * Math.cos(rad) - body[1][i] * Math.sin(rad);
            point_y = body[0][i] * Math.sin(rad) + body[1][i] * Math.cos(rad);
            body[0][i] = (int)point_x;
            body[1][i] = (int)point_y;
        }
    }
    /**
     * Rotates about the origin, then offsets in one pass. Unlike rotate, angle 0 is not skipped,
     * so the offset always applies.
     */
    static void getNowShape(int body[][],int adv_x,int adv_y,double rad){
        double point_x, point_y;
        for(int i = 0; i < body[0].length; i++){
            point_x = body[0][i] * Math.cos(rad) - body[1][i] * Math.sin(rad);
            point_y = body[0][i] * Math.sin(rad) + body[1][i] * Math.cos(rad);
            body[0][i] = (int)point_x + adv_x;
            body[1][i] = (int)point_y + adv_y;
        }
    }
    static void getBai(int body[],double bai){
        // The compound *= casts back to int, truncating, so scaling again does not restore lost
        // fractions.
        for(int i = 0; i < body.length; i++) body[i] *= bai;
    }
    static void getBai(int body[][],double bai){
        for(int i = 0; i < body[0].length; i++){
            body[0][i] *= bai;
            body[1][i] *= bai;
        }
    }
    /**
     * Copies using to's dimensions, so from must be at least that large.
     */
    static void copyBody(int to[][],int from[][]){
        for(int i = 0; i < to.length; i++){
            for(int j = 0; j < to[i].length; j++) to[i][j] = from[i][j];
        }
    }
    /*----------右左に反転---------------------------------------------------*/
    static void getVecTurn(int point[],int adv_x){
        // Mirrors each value about adv_x as 2*adv_x - p. For example, adv_x 100 and p 130 give 70.
        for(int i = 0; i < point.length; i++){
            point[i] -= adv_x;
            point[i] *= -1;
            point[i] += adv_x;
        }
    }
}
