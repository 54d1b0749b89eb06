/*
 * Models the player's ship: each frame, move() or myMove() reads direction and fire flags set
 * elsewhere, updates speed and position, clamps the ship to the screen, fires into a fixed pool of
 * bullet slots, then advances and frees those bullets. The selected weapon (special_num) and its
 * level in special_level drive getBStat, which sets bullet type, speed, spread, rate and the cap
 * on live bullets. levelUp raises that level and refreshes the stats. Painting draws the ship from
 * body_base offsets mirrored by sideways speed, plus a dash afterimage, the energy bar and weapon
 * label, a damage flash and a burst animation after death.
 */
package sniper;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

class Mine extends ShotCharacter {
  /**
   * Normal speed; a dash triples it and myMove1 lowers it by 2 per frame back to this value.
   */
  static int spd_base = 9;
  static int max_energy = 100;

  /**
   * shot_num counts shots fired this frame and lifts each later shot's start point by 3 px;
   * shot_limit caps live bullets of the current Btype.
   */
  int spd, special_num, bullet_max, shot_num, shot_limit;
  /**
   * One level per weapon, indexed by special_num; 4 is the top, since levelUp stops raising a
   * level once it is above 3.
   */
  int[] special_level = new int[5];
  /**
   * Only rows 0 and 1 are used, as x and y of the six points in a damage zigzag.
   */
  int[][] flush = new int[6][6];
  boolean up_FLG, down_FLG, left_FLG, right_FLG;
  /**
   * shot() sets no_shot_FLG and returns early while it is set; myMove2 clears it after its own
   * attempt. no_move_FLG marks that myMove already moved the ship this frame.
   */
  boolean shot_FLG, change_FLG, no_move_FLG,
    no_shot_FLG, special_FLG;

  /**
   * Fixed pool of bullet_max slots; null marks a free slot.
   */
  Bullet[] bullet;
  /**
   * Up to three rings, spawned by burst at cnt 0, 3 and 6.
   */
  BurstP2[] bp2 = new BurstP2[3];

  /**
   * Position at the start of the frame, where the dash afterimage is drawn.
   */
  int tmp_x, tmp_y;
  /**
   * Scratch shapes rebuilt from body_base on every paintBody call.
   */
  int[][] wing, body;
  // row 0: x offsets, row 1: y offsets; columns 0-3 body, 4-6 wing
  static final int
    [][] body_base =
    {{0, 3, 0, 0, 2, 14, 11},
     {-14, 0, 13, 0, 0, 3, 13},
     };

  /**
   * Shared by all instances: rennda_FLG makes each fire press shoot once; ojo_FLG fires every
   * frame even without shot_FLG.
   */
  static boolean rennda_FLG, ojo_FLG;


  /**
   * Starts below the bottom edge; the first myMove2 clamps it onto the screen. getBStat runs with
   * special_num 0 and all levels 0, so the ship starts with the level-0 normal shot.
   */
  Mine() {
    energy = max_energy;
    x = WIDTH >> 1;
    y = HEIGHT + 20;
    spd = spd_base;
    size_y = 24; size_x = 24;
    max_x = 6; max_y = 18;
    bullet_max = 40;
    bullet = new Bullet[bullet_max];
    getBStat();
    setTmp();
    wing = new int[2][3];
    body = new int[2][4];
  }

  void setTmp() {
    tmp_x = x; tmp_y = y;
  }

  void delBullets() {
    for (int i = 0; i < bullet_max; i++) {
      bullet[i] = null;
    }
  }

  /**
   * Clears all input flags; myMove1 calls it when energy is gone, so the ship stops moving and
   * firing.
   */
  void flgDown() {
    change_FLG = false;
    special_FLG = false;
    shot_FLG = false;
    right_FLG = false;
    left_FLG = false;
    down_FLG = false;
    up_FLG = false;
  }

  boolean isOut() {
    return false;
  }

  /**
   * Counts down n free slots and returns false as soon as n are found, else true. Example: n = 2
   * with one free slot gives true. With n <= 0, --n never reaches 0, so the result is true.
   */
  boolean NoBSpace(int n) {
    if (!(this instanceof Mine)) return false;
    for (int i = 0; i < bullet_max; i++) {
      if (bullet[i] == null) {
        if (--n == 0) return false;
      }
    }
    return true;
  }

  /**
   * Uses the first free slot with the current BSpd and Btype; with no slot free, the shot is
   * dropped.
   */
  void bulletSet(int x, int y, double rad) {
    int i = 0;
    while (i < bullet_max) {
      if (bullet[i] == null) break;
      else i++;
    }
    if (i < bullet_max) {
      bullet[i] = Bullet.chooseBullet(x, y, rad, BSpd, Btype);
    }
  }

  void shot() {
    if (no_shot_FLG) return;
    // Set before the limit check, so a refused shot still counts as this call's attempt.
    no_shot_FLG = true;
    int cnt = 0;
    for (int i = 0; i < bullet_max; i++) {
      if (bullet[i] != null &&
          bullet[i].Btype == Btype) {
        cnt++;
      }
    }
    // Example: normal shot at level 1 gives shot_limit 8, so a shot is refused while 8 such
    // bullets are alive.
    if (cnt > shot_limit - 1) {
      return;
    }
    // Starts above the nose and aims straight up (angle -PI/2).
    super.shot(x, y - (size_y >> 1) - shot_num * 3,
               Math.PI * -0.5);
    shot_num++;
  }

  /**
   * Labels follow special_num; any value outside 0-3 shows [R].
   */
  String getShotName() {
    switch (special_num) {
    case 0: return "[N]";
    case 1: return "[W]";
    case 2: return "[S]";
    case 3: return "[H]";
    case 4: default: return "[R]";
    }
  }

  /**
   * If the current position misses, a second check runs half a frame's step back, so fast movement
   * cannot skip past gc. Position is restored on both paths.
   */
  boolean isAttacked(GameCharacter gc) {
    if (super.isAttacked(gc)) return true;
    x -= spd_x >> 1;
    y -= spd_y >> 1;
    if (super.isAttacked(gc)) {
      attackEach(gc);
      x += spd_x >> 1; y += spd_y >> 1;
      return true;
    }
    x += spd_x >> 1; y += spd_y >> 1;
    return false;
  }

  void paintEnergy(Graphics g) {
    int x, y;
    setBodyColor(g, 0, 0);
    g.setFont(new Font("Serif", Font.ITALIC, 14));
    String Llevel = "";
    // LV* only when every weapon is maxed; otherwise the 1-based level.
    if (isLevelMax()) Llevel = " LV*";
    else Llevel = " LV" + (special_level[special_num] + 1);
    g.drawString(getShotName() + Llevel, WIDTH - 57, HEIGHT - 20);
    g.setFont(Sniper.basefont);
    g.drawString("E ", WIDTH - 115, HEIGHT - 5);
    // With max_energy 100 the bar spans 100 px ending 4 px from the right edge.
    x = WIDTH - max_energy - 4;
    y = HEIGHT - 15;
    int r, gr, b;
    // Red below a quarter, yellow below a third, blue otherwise; e.g. energy 30 is yellow.
    if (energy < max_energy / 4) {
      r = 255; gr = 0; b = 0;
    }
    else if (energy < max_energy / 3) {
      r = 255; gr = 255; b = 0;
    }
    else {
      r = 120; gr = 120; b = 255;
    }
    g.setColor(new Color(r, gr, b));
    // Filled in 4 px cells while the offset is below 100*energy/max_energy; e.g. energy 50 draws
    // cells at offsets 0..48, 13 cells.
    for (int i = x;
         i < WIDTH - 3 && (i - x) < 100 * energy / max_energy; i += 4) {
      g.fillRect(i, y, 4, 12);
    }
    g.setColor(new Color(0, 0, 190));
    g.drawRect(x, y, 100, 12);
  }

  void myMove1() {
    tmp_x = x; tmp_y = y;
    shot_num = 0;
    if (energy <= 0) flgDown();
    // A dash sets spd 27 and max_x 10; the next step makes it 25, then 23, ... 11, 9, after which
    // the else branch restores max_x 6.
    if (special_FLG) {
      spd = spd_base * 3;
      special_FLG = false;
      max_x = 10;
    }
    if (spd > spd_base) spd -= 2;
    else {
      spd = spd_base;
      max_x = 6;
    }
    spd_y = 0; spd_x = 0;
    // Up wins over down and left wins over right when both are held.
    if (up_FLG) spd_y = -spd;
    else if (down_FLG) spd_y = spd;
    if (left_FLG) spd_x = -spd;
    else if (right_FLG) spd_x = spd;
    deadOK();
    x += spd_x; y += spd_y;
    // Counts frames alive.
    if (!dead_FLG) cnt++;
  }

  /**
   * Ship step, then bullets advance and dead or out-of-field ones are freed, then clamp and fire;
   * bullets fired now first move next frame. If myMove already ran, only bullets move here, and
   * the flag is cleared for the next frame.
   */
  void move() {
    if (!no_move_FLG) myMove1();
    int i = 0;
    while (i < bullet_max) {
      if (bullet[i] != null) {
        bullet[i].move();
        if (bullet[i].isDead() ||
            bullet[i].isOut()) {
          bullet[i] = null;
        }
      }
      i++;
    }
    if (!no_move_FLG) myMove2();
    no_move_FLG = false;
  }

  /**
   * Moves the ship early and sets no_move_FLG so the next move() does not move it again.
   */
  void myMove() {
    if (no_move_FLG) return;
    myMove1();
    myMove2();
    no_move_FLG = true;
  }

  void myMove2() {
    // Keeps the whole ship on screen by clamping its centre half a size from each edge.
    if (x + (size_x >> 1) > WIDTH)
      x = WIDTH - (size_x >> 1);
    else if (x - (size_x >> 1) < 0)
      x = size_x >> 1;
    if (y + (size_y >> 1) > HEIGHT)
      y = HEIGHT - (size_y >> 1);
    else if (y - (size_y >> 1) < 0)
      y = size_y >> 1;
    if (shot_FLG || ojo_FLG) {
      shot();
    }
    no_shot_FLG = false;
    if (rennda_FLG)
      shot_FLG = false;
    // Publishes the final position.
    my_x = x; my_y = y;
  }

  /**
   * True only when all five weapons have reached level 4.
   */
  boolean isLevelMax() {
    for (int i = 0; i < 5; i++) {
      if (special_level[i] < 4) return false;
    }
    return true;
  }

  /**
   * Resets Bullet.level_up_FLG, then sets stats from the current weapon's level; the flag and some
   * larger limits switch on only at high levels or when isLevelMax holds.
   */
  void getBStat() {
    Bullet.level_up_FLG = false;
    switch (special_num) {
    case 0:
      Btype = 0;
      BSpd = 15 + 3;
      // 4, 8, 12, 16 or 20 live bullets for levels 0-4.
      shot_limit = 4 * (special_level[0] + 1);
      switch (special_level[0]) {
      case 0: shot_type = 0; break;
      case 1: shot_type = 2; break;
      case 2: shot_type = 4; break;
      case 3: shot_type = 8; break;
      case 4:
      default:
        shot_type = 9;
        if (isLevelMax())
          Bullet.level_up_FLG = true;
        break;
      }
      bullet_freq = 2;
      break;
    case 1:
      Btype = 0;
      BSpd = 15 + 3;
      switch (special_level[1]) {
      case 0:
        shot_type = 5; bullet_freq = 10;
        shot_limit = 10;
        break;
      case 1:
        shot_type = 5; bullet_freq = 5;
        shot_limit = 15;
        break;
      case 2:
        shot_type = 10; bullet_freq = 10;
        shot_limit = 14;
        break;
      case 3:
        shot_type = 10; bullet_freq = 5;
        shot_limit = 21;
        break;
      case 4:
      default:
        shot_type = 11; bullet_freq = 5;
        shot_limit = 22;
        if (isLevelMax()) {
          bullet_freq = 3;
          shot_limit = 33;
          BSpd = 18 + 3;
        }
        break;
      }
      break;
    case 2:
      Btype = 1;
      shot_type = 0;
      BSpd = 5 + 3;
      bullet_freq = 5;
      // Levels 0-3 allow 1-4 bullets; level 4 allows 7, or 10 when all are maxed.
      shot_limit = special_level[2] + 1;
      if (special_level[2] >= 4) {
        bullet_freq = 3;
        shot_limit = 7;
        Bullet.level_up_FLG = true;
        if (isLevelMax())
          shot_limit = 10;
      }
      break;
    case 3:
      Btype = 2;
      BSpd = 12 + 3;
      bullet_freq = 10;
      switch (special_level[3]) {
      case 0:
        shot_type = 0; shot_limit = 1;
        break;
      case 1:
        shot_type = 3; shot_limit = 3;
        break;
      case 2:
        shot_type = 5; shot_limit = 5;
        break;
      case 3:
        shot_type = 5; shot_limit = 5;
        Bullet.level_up_FLG = true;
        break;
      case 4:
      default:
        shot_type = 6; shot_limit = 8;
        Bullet.level_up_FLG = true;
        if (isLevelMax())
          shot_limit = 16;
        break;
      }
      break;
    case 4:
    default:
      Btype = 3;
      shot_type = 0;
      // Speed stays 0 unless all weapons are maxed, which gives 14.
      BSpd = 0;
      bullet_freq = 10;
      switch (special_level[4]) {
      case 0: case 1:
        shot_limit = 1;
        break;
      case 2:
        shot_limit = 2;
        break;
      case 3:
        Bullet.level_up_FLG = true;
        shot_limit = 1;
        break;
      case 4:
      default:
        shot_limit = 2;
        Bullet.level_up_FLG = true;
        if (isLevelMax()) {
          shot_limit = 3;
          BSpd = 11 + 3;
        }
        break;
      }
      break;
    }

  }

  /**
   * At the top level it gives 50 energy capped at max_energy and returns false; otherwise it
   * raises the level and refreshes the stats.
   */
  boolean levelUp() {
    if (special_level[special_num] > 3) {
      energy += 50;
      if (energy > max_energy)
        energy = max_energy;
      return false;
    }
    special_level[special_num]++;
    getBStat();
    return true;
  }

  /**
   * Runs once per frame after death and advances cnt. Frame 0 flashes white and plays a sound.
   * Frame 1 clears bullets, switches to Btype 100 and fires a round shot. Each ring frees its slot
   * when its cnt reaches 15.
   */
  void burst(Graphics g) {
    if (cnt == 0) {
      g.setColor(Color.white);
      g.fillRect(0, 0, WIDTH, HEIGHT);
      Sniper.getSoundPlayer().play("rocket");
    }
    if (cnt < 7 && cnt % 3 == 0) {
      bp2[cnt / 3] = new BurstP2(x, y, 10);
    }
    for (int i = 0; i < 3; i++) {
      if (bp2[i] != null) {
        bp2[i].slowMove();
        bp2[i].paint(g);
        if (bp2[i].cnt == 15)
          bp2[i] = null;
      }
    }
    if (cnt == 1) {
      bp[0] = new BurstPoint(x, y);
      delBullets();
      Btype = 100;
      roundShot(x, y, 2);
    }
    // In XOR mode the disc's diameter drops by 12 and its green rises by 30 for each step of
    // bp[0].cnt, until cnt reaches 3.
    g.setXORMode(new Color(0, 0, 0));
    if (bp[0] != null) {
      g.setColor(new Color(255, 30 * bp[0].cnt, 0));
      Useful.fillOval(g, bp[0].x, bp[0].y,
                      90 - bp[0].cnt * 12);
      bp[0].cnt++;
      if (bp[0].cnt == 3) bp[0] = null;
    }
    g.setPaintMode();
    cnt++;
    if (cnt == 40) cnt = 100;
  }

  void paint(Graphics g) {
    if (dead_FLG) {
      burst(g);
    }
    for (int i = 0; i < bullet_max; i++) {
      // Bullets of Btype 3 are not drawn here.
      if (bullet[i] != null &&
          bullet[i].Btype != 3)
        bullet[i].paint(g);
    }
    if (energy > 0) {
      myPaint(g);
    }
  }

  void myPaint(Graphics g) {
    // During a dash, the afterimage is drawn at the frame's start position in colour type 1.
    if (spd > spd_base )
      paintBody(g, tmp_x, tmp_y, 1);
    paintBody(g, x, y, 0);
  }

  void paintBody(Graphics g, int x, int y, int type) {
    copyBody(body, body_base);
    for (int i = 0; i < wing.length; i++) {
      for (int j = 0; j < wing[i].length; j++) {
        wing[i][j] = body_base[i][j + 4];
      }
    }
    int n;
    // Moving sideways narrows the wing; n is 8 only above twice spd_base, i.e. while dashing.
    // Example: n 4 turns x offsets 2, 14, 11 into 1, 10, 7.
    if (spd_x != 0) {
      if (Math.abs(spd_x) > spd_base * 2) n = 8;
      else n = 4;
      wing[0][0] -= n >> 2;
      wing[0][1] -= n;
      wing[0][2] -= n;
      setBodyColor(g, -1, type);
    }
    else setBodyColor(g, 0, type);
    int dir;
    // dir shifts the wing's shade: darker when moving right, lighter when moving left.
    if (spd_x > 0) dir = -1;
    else if (spd_x < 0) dir = 1;
    else dir = 0;
    // Moving left mirrors the wing and moves the body's centre point 1 px the other way.
    if (spd_x < 0) {
      for (int i = 0; i < 3; i++) {
        wing[0][i] *= -1;
      }
      body[0][3]--;
    }
    else if (spd_x > 0) {
      body[0][3]++;
    }
    setBodyColor(g, dir, type);//wing[dir]
    getShape(wing, x, y);
    Useful.fillPolygon(g, wing, 3);
    getShape(wing, -x, -y);
    setBodyColor(g, -1, type);//body_back
    getShape(body, x, y);
    Useful.fillPolygon(g, body, 4);
    getShape(body, -x, -y);
    // Mirrors the first three body points for the front half; point 3 stays put.
    for (int i = 0; i < 3; i++) {
      body[0][i] *= -1;
    }
    setBodyColor(g, 1, type);//body_front
    getShape(body, x, y);
    Useful.fillPolygon(g, body, 4);
    getBai(wing[0], -1.0);
    setBodyColor(g, dir, type);//wing
    getShape(wing, x, y);
    Useful.fillPolygon(g, wing, 3);
    if (damage_FLG)
      paintDamage(g);
  }

  void paintDamage(Graphics g) {
    setDamageCnt();
    // The first damage frame only flashes white and plays a sound.
    if (damage_cnt == 1) {
      Sniper.getSoundPlayer().play("damage");
      g.setColor(Color.white);
      g.fillRect(0, 0, WIDTH, HEIGHT);
      return;
    }
    for (int i = 0; i < 3; i++) {
      flush[0][0] = flush[1][0] = 0;
      for (int j = 1; j < flush[0].length; j++) {
        flush[0][j] = max_y * j / 4;
        // Java's % keeps the sign, so with max_y 18 each y falls in -3..3, while x runs 4, 9, 13,
        // 18, 22.
        flush[1][j] = rand.nextInt() % (max_y >> 2);
      }
      // Random angle between -359 and 359 degrees, in radians.
      double rad = (rand.nextInt() % 360) * Math.PI / 180;
      g.setColor(new Color(170, 170, 255));
      getNowShape(flush, x, y, rad);
      for (int j = 1; j < flush[0].length; j++)
        g.drawLine(flush[0][j - 1], flush[1][j - 1],
                   flush[0][j], flush[1][j]);
    }
  }

  /**
   * Type 1 gives a fixed afterimage colour; otherwise it follows the weapon. Each num step adds 35
   * to every channel, e.g. weapon 0 with num 1 gives 255, 255, 255. Bases lie between 35 and 220,
   * so num -1..1 stays in 0..255.
   */
  void setBodyColor(Graphics g, int num, int type) {
    int r = 170;
    int gr = 35;
    int b = 170;
    switch (type) {
    case 1:
      r = gr = 35;
      b = 220;
      break;
    default:
      switch (special_num) {
      case 0:
        b = r = gr = 220;
        break;
      case 1:
        gr = r = 220;
        b = 35;
        break;
      case 2:
        r = 220;
        gr = 35;
        b = 35;
        break;
      case 3:
        r = 220;
        gr = b = 160;
      case 4:
      default:
      }
      break;
    }
    g.setColor(new Color(r + num * 35, gr + num * 35, b + num * 35));
  }

}
