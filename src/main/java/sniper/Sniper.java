/*
 * Runs a vertical shooting game, either as an applet or as a standalone frame. A worker thread
 * started by start() advances the world every sleep_time milliseconds: it spawns characters from
 * the per-stage timeline in stage_dat whenever time_cnt reaches a row's time, moves them, resolves
 * hits and then asks for a repaint. paint draws one phase screen (game over, opening, pause,
 * ending, stage start) or the play view with its stage-clear and dialogue overlays into the
 * offscreen image offi, and flip scales that image onto MyCanvas. The loop thread, the paint path
 * and the key listener all share static state; the _FLG booleans select the current phase, and the
 * event scratch fields cnt, tmp, chr and msg are reused by each event and cleared by myFree
 * between events.
 */
package sniper;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Holds the game loop in run, drawing in paint and input in MyCanvas; main sets mIsApplication
 * before calling init, so the applet parameters are read only when running inside a browser.
 */
public class Sniper extends Applet implements Runnable {
  static int WIDTH  = 350;		// 横幅
  static int HEIGHT = 400;		// 高さ
  /**
   * Centre of the 350x400 play field: HALF_W is 175 and HALF_H is 200.
   */
  static int HALF_W = WIDTH >> 1;
  static int HALF_H = HEIGHT >> 1;
  /**
   * Display size of the scaled canvas, twice the play field by default; init may replace it from
   * the canvas_width parameter while keeping the aspect, e.g. 525 gives a height of 400*525/350 =
   * 600.
   */
  static int CANVAS_WIDTH  = WIDTH * 2;
  static int CANVAS_HEIGHT = HEIGHT * 2;

  /**
   * Frame count within the current stage, compared against column 0 of stage_dat; run only
   * advances it while cnt_stop_FLG is false.
   */
  static int time_cnt;
  /**
   * Milliseconds slept per loop pass; it defaults to 50, and the F1/F2 keys keep it within 1..100.
   */
  static int sleep_time;
  /**
   * Zero-based index into stage_dat; indices 0..5 are playable stages and index 6 is the trailing
   * {-1} block.
   */
  static int stage;
  /**
   * Number of completed runs, incremented when the success ending wraps around to stage 1.
   */
  static int clear_num;
  /**
   * Slot count of enemy; enemyOn puts foreground objects in slots 0..69 and objects whose isBack()
   * is true in slots 70..189.
   */
  static int Cnum = 190;

  /**
   * The player's ship, replaced by a new Mine in myInit; ending2 swaps it back afterwards to carry
   * score and levels into the next run.
   */
  static Mine mine;
  static GameCharacter enemy[];

  static boolean open_FLG;        // オープニング中かどうか
  static boolean stage_start_FLG; // ステージ開始イベントを行っているかどうか
  static boolean no_key_FLG;      // キー操作を受け付けないかどうか
  static boolean gameover_FLG;    // ゲームオーバー状態かどうか
  static boolean cnt_stop_FLG;    // 時間カウンタを止めるかどうか
  static boolean pause_FLG;       // ポーズ中かどうか
  static boolean paint_sleep_FLG; // sleep_timeを表示するかどうか
  static boolean msg_FLG;	  // 会話イベント中かどうか
  static boolean stage_clear_FLG; // ステージクリアイベントを行っているかどうか
  static boolean char_paint_FLG;  // キャラクターをpaintするかどうか
  static boolean quit_FLG;        // ゲーム終了中かどうか
  static boolean continue_FLG;    // コンティニューかどうか
  static boolean ending_FLG;      // エンディング中かどうか
  static boolean no_my_move_FLG;  // 自機を動かさないかどうか
  static boolean test_FLG;	  // テストモードかどうか
  static boolean no_move_FLG;	  // 自機の移動制限
  static boolean rennda_ok_FLG;   // 連打を許すかどうか
  /**
   * Read by the loop thread without locking; volatile makes a write from another thread visible to
   * the loop.
   */
  static volatile boolean stop_FLG;	  // 何も処理を実行しないかどうか
  static boolean shift_FLG;	  // Shift が押されているかどうか
  static boolean dog_FLG;	  // DOGを仲間にしているかどうか

  /**
   * Shared generator used by setBurst and msgEvent; nextInt()%n yields values in (-n, n), so
   * offsets spread to both sides of the base value.
   */
  static Random rand = new Random();
  static Font basefont;			  // 基本フォント
  static Font stagefont;		  // メッセージ出力用フォント
  static Font stageCfont;		  // ステージのメッセージ
  /**
   * Created once in init and drawn by paint while pause_FLG is set; its cnt is reset when the game
   * is unpaused.
   */
  static FlowString pause_msg;	  // ポーズ時に表示するメッセージ
/*===================================================*
 * objects,variables                                 *
 *===================================================*/
  boolean set_back_FLG;   // 背景を塗るかどうか
  /**
   * draw_back_FLG controls whether paint copies backI at all; set_back_FLG makes setBackImage
   * clear backI to black once after each initialize.
   */
  boolean draw_back_FLG;  // 背景を描画するかどうか

 /**
  * Nine scrolling background stars, built in init with their index and moved every loop pass, even
  * while paused.
  */
 BackStar star[] = new BackStar [9];

 /**
  * Letters and lines of the current event; 41 slots fit stageClearEvent's largest case, "Mission
  * Complete!", whose 17 characters take 2*17 slots plus 4 bonus lines, i.e. 38 slots.
  */
 FlowString msg[] = new FlowString [41];

 /**
  * Explosion effects for the opening, where letter i is replaced by burst_p2[i] for i in 0..12.
  */
 BurstP2 burst_p2[] = new BurstP2 [15];

  /**
   * The loop thread; run keeps going only while th still refers to the thread running it, so
   * stop() ends the loop by setting th to null.
   */
  Thread th;				  // 基盤スレッド
  /**
   * offg draws into offi, the 350x400 frame that flip scales onto the canvas; backG draws into
   * backI, a black background copied first each play frame.
   */
  Graphics offg, backG;
  Image offi, backI;
  MediaTracker mt;
  /**
   * cnt is the frame counter of whichever event is running and is reset by myFree; cnt2 counts
   * sub-frames in specialStart and indexes the stage 6 dialogue lines.
   */
  int cnt, cnt2;
  /**
   * Length of the string being animated, so its letters occupy msg[0..tmp-1] and, in
   * stageClearEvent, msg[tmp..2*tmp-1] as well.
   */
  int tmp;		// 文字列の一時的な値を保存
  /**
   * Width of the black bars drawn from both the left and right edges; WIDTH/2 (175) covers the
   * whole screen and 0 or less shows all of it.
   */
  int gate_x;		// ゲートの大きさ
  /**
   * Kills of scoring enemies by player bullets in this stage; getHRatio divides it by the stage's
   * spawn count.
   */
  int hit;		// 命中回数
  /**
   * Next row of stage_dat[stage] to spawn; rows are in ascending time order, so one index is
   * enough to track progress.
   */
  int game_i;		// ステージデータの読み込み位置
  /**
   * Slot in enemy of the character that stopped the clock, or -1; paint draws its energy bar and
   * run resumes time once it is down.
   */
  int boss_num;		// ボスキャラの配列番号を保持
  char chr[];		// 表示文字列の格納

  private static SoundPlayer soundPlayer_;
  private static BgmPlayer bgmPlayer_;
  /**
   * Saved sound preferences; temporarySoundStop and initialize reapply them after sound has been
   * muted.
   */
  private static boolean isSoundPlayable_;
  private static boolean isBgmPlayable_;

  private MyFrame frame;
  private MyCanvas canvas;
  /**
   * True only when started through main, which switches init to fixed defaults and changes how
   * showFrame arranges components.
   */
  private boolean mIsApplication;

// 以下ステージ別内容 ===============================*
// [n][0]：スタートからの時間                           *
// [n][1]：敵の種類（50以上：時間カウンタを止める敵、     *
//         100以上：ボス、200：会話イベント）            *
// [n][2]：x座標、[n][3]：y座標（必要な場合）            *
// {0} でステージの終端                                 *
// ===================================================*
 int stage_dat[][][] = {
{ // ステージ1
  {  10,		0,WIDTH/2},
  {  20,		0,WIDTH/2-40},
  {  30,		0,WIDTH/2+80},
  {  40,		0,WIDTH/2-60},
  {  50,		0,WIDTH/2+10},
  {  60,		0,WIDTH/2-100},
  {  70,		0,WIDTH/2+70},
  {  80,		0,WIDTH/2+100},
  {  90,		0,WIDTH/2+40},
  { 100,		0,WIDTH/2-60},
  { 110,		0,WIDTH/2-20},

  { 160,		1,WIDTH/2+40},
  { 160,		1,WIDTH/2-60},

  { 190,		1,WIDTH/2},

  { 220,		1,WIDTH/2+70},
  { 220,		1,WIDTH/2-70},
  { 240,		1,WIDTH/2+100},
  { 240,		1,WIDTH/2-100},
  { 260,		1,WIDTH/2+70},
  { 260,		1,WIDTH/2-70},

  { 290,		3,WIDTH/2},

  { 340,		2,WIDTH-60},
  { 380,		2,60},

  { 420,		2,WIDTH/2+130},
  { 420,		2,WIDTH/2-130},
  { 440,		2,WIDTH/2+100},
  { 440,		2,WIDTH/2-100},
  { 460,		2,WIDTH/2+70},
  { 460,		2,WIDTH/2-70},
  { 480,		2,WIDTH/2+40},
  { 480,		2,WIDTH/2-40},
  { 500,		2,WIDTH/2+10},
  { 500,		2,WIDTH/2-10},
  { 520,		2,WIDTH/2-40},
  { 520,		2,WIDTH/2+40},

  { 550,		3,WIDTH/2},

  { 620,		4,WIDTH/2+100},
  { 630,		0,WIDTH/2-80},

  { 660,		4,WIDTH/2-100},
  { 680,		0,WIDTH/2+80},

  { 700,		4,WIDTH/2+50},
  { 700,		0,WIDTH/2-90},

  { 720,		0,WIDTH/2},

  { 740,		4,WIDTH/2-50},
  { 740,		0,WIDTH/2+90},

  { 760,		0,WIDTH/2},

  { 780,		0,WIDTH/2-80},

  { 800,		3,WIDTH/2+100},
  { 810,		0,WIDTH/2-50},

  { 850,		2,WIDTH/2+125},
  { 860,		2,WIDTH/2+100},
  { 870,		2,WIDTH/2+75},
  { 880,		2,WIDTH/2+50},
  { 890,		2,WIDTH/2+25},
  { 900,		2,WIDTH/2},
  { 910,		2,WIDTH/2-25},
  { 920,		2,WIDTH/2-50},
  { 930,		2,WIDTH/2-75},
  { 940,		2,WIDTH/2-100},
  { 950,		2,WIDTH/2-125},

  { 950,		1,WIDTH/2+70},
  { 950,		1,WIDTH/2-70},
  { 970,		1,WIDTH/2+40},
  { 970,		1,WIDTH/2-40},

  {1030,				200},

  {1040,			  100},

 {    0}
},

{ // ステージ2
  {  10,		3,WIDTH/2},
  {  50,		3,WIDTH/2+50},
  {  50,		3,WIDTH/2-50},

  {  90,		3,WIDTH/2+100},
  {  90,		3,WIDTH/2-100},

  { 130,		2,WIDTH/2},
  { 140,		2,WIDTH/2-10},
  { 150,		2,WIDTH/2+20},
  { 160,		2,WIDTH/2-30},
  { 170,		2,WIDTH/2+40},
  { 180,		2,WIDTH/2-50},
  { 190,		2,WIDTH/2+60},
  { 200,		2,WIDTH/2-70},
  { 210,		2,WIDTH/2+80},
  { 220,		2,WIDTH/2-90},

  { 260,		5,        0, 140},
  { 280,		5,  WIDTH, 150},

  { 310,		6,	40},
  { 320,		6,  WIDTH-40},
  { 330,		6,	61},
  { 330,		6,  WIDTH-60},

  { 370,		3,WIDTH/2},

  { 410,		8,WIDTH/2+90},
  { 450,		8,WIDTH/2-90},

  { 510,		1,WIDTH/2+110},
  { 510,		1,WIDTH/2-110},

  { 530,		1,WIDTH/2+50},
  { 530,		1,WIDTH/2-50},
  { 530,		1,WIDTH/2  },

  { 550,		1,WIDTH/2+80},
  { 550,		1,WIDTH/2-80},

  { 570,		6,WIDTH/2+21,  -5},
  { 570,		6,WIDTH/2-20,   5},
  { 585,		6,WIDTH/2+45,  -5},
  { 585,	      	6,WIDTH/2-45,   5},
  { 600,		6,WIDTH/2+40,   5},
  { 600,		6,WIDTH/2-41,  -5},
  { 615,		6,WIDTH/2+81,  -5},
  { 615,		6,WIDTH/2-80,   5},

  { 650,		0,WIDTH/2+40},
  { 650,		0,WIDTH/2-70},

  { 660,		0,WIDTH/2+70},
  { 660,		0,WIDTH/2-40},

  { 680,		4,WIDTH/2+90},
  { 680,		4,WIDTH/2-10},

  { 720,		0,       100},
  { 720,		3,WIDTH/2-80},

  { 735,		4,WIDTH/2+50},
  { 735,		4,WIDTH/2-50},
  { 750,		0,       40},
  { 750,		0,WIDTH-40},

  { 765,		5,0,HEIGHT/2-50},

  { 780,		0,        100},
  { 780,		0,WIDTH-100},

  { 780,		3,WIDTH/2+80},
  { 810,		0,        40},
  { 810,		0,WIDTH-40},

  { 825,		5,WIDTH,HEIGHT/2},

  { 840,		0,        100},
  { 840,		0,WIDTH-100},

  { 870,		0,        40},
  { 870,		0,WIDTH-40},

  { 900,		50,   0, 90},

  { 920,		50,   0+WIDTH, 120},

  { 930,		5,0,      60},
  { 930,		5,0,      60+120},
  { 930,		5,0+WIDTH,120},
  { 930,		5,0+WIDTH,120+120},

  { 960,		2,WIDTH/2+60},
  { 970,		2,WIDTH/2-60},

  {1010,				200},

  {1020,			  101},

 {    0}
},

{ // ステージ3
  { 10,                3,WIDTH/2+120},
  { 10,                3,WIDTH/2-70  },
  { 40,                3,WIDTH/2+70  },
  { 40,                3,WIDTH/2-120 },

  { 60,                50,WIDTH       ,HEIGHT-50},

  { 100,		7,0,  	1},
  { 140,		7,WIDTH,        	0},

  { 190,		5,-5, HEIGHT/3},
  { 202,		0,60       },
  { 207,		0,WIDTH/2+50},
  { 212,		0,WIDTH/2-50},
  { 217,		0,WIDTH-60 },

  { 220,		5,WIDTH+5,2*HEIGHT/3,WIDTH+5 },

  { 270,		7,          1,           0},
  { 270,		7,WIDTH+1,           1},

  { 340,		9,WIDTH/2	},

  { 410,		8,WIDTH/2-90},
  { 410,		8,WIDTH/2+90},

  { 460,		0,WIDTH/2+20},
  { 465,		0,WIDTH/2-20},
  { 470,		0,WIDTH/2+20},
  { 475,		0,WIDTH/2-20},
  { 480,		0,WIDTH/2+20},
  { 485,		0,WIDTH/2-20},

  { 520,		9,WIDTH/2},

  { 530,		1,WIDTH/2-120},
  { 540,		1,WIDTH/2+120},
  { 550,		1,WIDTH/2-110},
  { 560,		1,WIDTH/2+110},
  { 570,		1,WIDTH/2-120},
  { 580,		1,WIDTH/2+120},
  { 590,		1,WIDTH/2-110},
  { 600,		1,WIDTH/2+110},

  { 640,		10,WIDTH/2},
  { 710,		10,WIDTH/2-80},
  { 710,		10,WIDTH/2+80},

  { 810,		4,80       },
  { 812,		2,WIDTH/2+80 },
  { 830,		4,WIDTH/2+40 },
  { 838,		2,110      },
  { 845,		4,120      },
  { 852,		2,WIDTH/2+1  },
  { 868,		4,100      },
  { 871,		2,27       },
  { 884,		4,WIDTH/2+100},
  { 887,		2,60       },
  { 902,		4,WIDTH/2+120},
  { 907,		2,190      },

  { 950,		3,WIDTH/2-30},

  { 970,		7,        0,    HEIGHT/2          },
  { 970,		7,        WIDTH,HEIGHT/2+1            },

  { 1000,		7,        1,   120                  },
  { 1000,		7,        WIDTH-1,  119                       },

  { 1035,		9,        WIDTH/4             } ,
  { 1035,		9,        WIDTH/4+WIDTH/2             } ,

  { 1060,		0,        100       },

  {1170,		6,WIDTH/2+1              },
  {1174,		6,WIDTH/2-2              },
  {1179,		6,WIDTH/2+1              },
  {1182,		6,WIDTH/2-2              },
  {1186,		6,WIDTH/2+1              },
  {1188,		6,WIDTH/2-2              },
  {1194,		6,WIDTH/2+1              },
  {1199,		6,WIDTH/2-2              },
  {1200,		0,WIDTH-100              },
  {1201,		6,WIDTH/2+1              },
  {1206,		6,WIDTH/2-2              },
  {1211,		6,WIDTH/2+1              },
  {1214,		6,WIDTH/2-2              },
  {1218,		6,WIDTH/2+1              },
  {1221,		6,WIDTH/2-2              },
  {1224,		6,WIDTH/2+1              },
  {1230,		6,WIDTH/2-2              },
  {1235,		6,WIDTH/2+1              },
  {1238,		6,WIDTH/2-2              },
  {1242,		6,WIDTH/2+10              },
  {1244,		6,WIDTH/2-20              },
  {1250,		6,WIDTH/2+30              },
  {1255,		6,WIDTH/2-41              },
  {1259,		6,WIDTH/2+51              },
  {1262,		6,WIDTH/2-60              },
  {1265,		6,WIDTH/2+70              },
  {1270,		6,WIDTH/2-80              },
  {1274,		6,WIDTH/2+90              },
  {1277,		6,WIDTH/2-101              },
  {1282,		6,WIDTH/2+111              },
  {1284,		6,WIDTH/2-120              },
  {1289,		6,WIDTH/2+130              },
  {1292,		6,WIDTH/2-140              },
  {1296,		6,WIDTH/2+150              },
  {1299,		6,WIDTH/2-161              },

  {1320,		6,WIDTH/2-120              },
  {1320,		6,WIDTH/2+120              },
  {1330,		6,WIDTH/2-90              },
  {1330,		6,WIDTH/2+90              },
  {1340,		6,WIDTH/2-60              },
  {1340,		6,WIDTH/2+60              },

  {1380,		10,WIDTH/2-80},
  {1380,		10,WIDTH/2+80},

  {1450,				200},

  {1460,			  102},

 {    0},

},

{ // ステージ4
  {  10,		3,       50},
  {  30,		3,WIDTH-50},
  {  50,		3,      100},
  {  80,		5,0,     50},
  { 100,		5,WIDTH, 100},
  { 120,		5,0,    150},
  { 140,		5,WIDTH, 180},

  { 140,		4,80       },
  { 180,		4,WIDTH-80 },
  { 220,		8,WIDTH/2-100},
  { 220,		8,WIDTH/2+100},
  { 250,		2,WIDTH/2-80 },
  { 250,		2,WIDTH/2+80 },
  { 300,		6,WIDTH/2-100},
  { 300,		6,WIDTH/2+101},
  { 300,		15,WIDTH/2},
  { 340,		15,WIDTH/2-60},
  { 340,		15,WIDTH/2+60},
  { 350,		6,WIDTH/2-100},
  { 350,		6,WIDTH/2+101},
  { 380,		15,WIDTH/2-90},
  { 380,		15,WIDTH/2+90},
  { 390,		6,WIDTH/2-40},
  { 390,		6,WIDTH/2+41},

  { 410,		7,        1,        0},
  { 410,		7,WIDTH,1},

  { 490,		14,        0 ,        0},
  { 560,		14,WIDTH,0  },
  { 620,		14,       50,        0},
  { 650,		14,WIDTH-50,        0},
  { 680,		14,        0,   HEIGHT/2+90},

  {720,		6,WIDTH/2-100},
  {720,		6,WIDTH/2+101},

  {740,		6,WIDTH/2-100},
  {740,		6,WIDTH/2+101},

  {760,		6,WIDTH/2-100},
  {760,		6,WIDTH/2+101},

  {780,		9,  WIDTH/2},

  {800,		9,  WIDTH/2+70},
  {800,		9,  WIDTH/2-70},

  {850,		12,WIDTH/2,   0},

  { 960,		15,WIDTH/2},
  { 960,		15,WIDTH/2+60},
  { 960,		15,WIDTH/2+120},
  { 960,		15,WIDTH/2-120},

  { 1100,		15,WIDTH/2+60},
  { 1100,		15,WIDTH/2-60},
  { 1100,		15,WIDTH/2},
  { 1100,		15,WIDTH/2-120},

  {1220,		51              },

  {1220,		51              },

  {1230,		3,WIDTH/2        },

  {1230,		12,WIDTH/2+70,0        },
  {1230,		12,WIDTH/2-70,0        },

  { 1360,      2,WIDTH/2-45	},
  { 1360,      2,WIDTH/2-90	},
  { 1360,      2,WIDTH/2-135	},
  { 1375,      2,WIDTH/2+45	},
  { 1375,      2,WIDTH/2+90	},
  { 1375,      2,WIDTH/2+135	},

  { 1390,      2,WIDTH/2-45	},
  { 1390,      2,WIDTH/2-90	},
  { 1390,      2,WIDTH/2-135	},
  { 1405,      2,WIDTH/2+45	},
  { 1405,      2,WIDTH/2+90	},
  { 1405,      2,WIDTH/2+135    },

  {1420,				200},

  {1430,			  103},

{0}
},

{ // ステージ5

  {   10,            3,WIDTH/2+70              },
  {   10,            3,WIDTH/2-70              },

  {   50,      1,WIDTH/2                 },
  {   53,      1,WIDTH/2+30                  },
  {   53,      1,WIDTH/2-30                  },
  {   56,      1,WIDTH/2+60                  },
  {   56,      1,WIDTH/2-60                  },
  {   59,      1,WIDTH/2+90                  },
  {   59,      1,WIDTH/2-90                  },
  {   62,      1,WIDTH/2+120              },
  {   62,      1,WIDTH/2-120              },
  {   65,      1,WIDTH/2+150              },
  {   65,      1,WIDTH/2-150              },

  {   100,     0, WIDTH/2+80             },
  {   104,     0, WIDTH/2-20             },

  {   111,     0, WIDTH/2+100            },
  {   115,     0, WIDTH/2-70              },

  {   123,     0, WIDTH/2+40             },
  {   126,     0, WIDTH/2-90              },
  {   131,     0, WIDTH/2                 },

  {   136,     0, WIDTH/2-30             },
  {   140,     0, WIDTH/2+10             },
  {   142,     0, WIDTH/2-120             },

  {   153,     0, WIDTH/2+90             },
  {   157,     0, WIDTH/2-80              },

  {   160,     0, WIDTH/2+60               },
  {   165,     0, WIDTH/2-40             },

  {   172,     0, WIDTH/2+135            },
  {   175,     0, WIDTH/2+70              },
  {   180,     0, WIDTH/2-20             },
  {   184,     0, WIDTH/2-100               },

  {   190,     0, WIDTH/2+40             },
  {   197,     0, WIDTH/2+30              },
  {   200,     0, WIDTH/2+100              },
  {   205,     0, WIDTH/2-60              },

  {   210,     0, WIDTH/2+40              },
  {   213,     0, WIDTH/2                 },

  {   220,     0, WIDTH/2+80              },
  {   225,     0, WIDTH/2+10             },
  {   230,     0, WIDTH/2-40              },

 {   235,      16, WIDTH/2+70 },
 {   260,      16, WIDTH/2-70 },

 {   300,      16, WIDTH/2   },
 {   300,      2, WIDTH/2+70 },
 {   300,      2, WIDTH/2-70 },

 {   340,      15, WIDTH/2 },
 {   360,      15, WIDTH/2+100 },
 {   360,      15, WIDTH/2-100 },

  {   400,     14,        0,       0          },
  {   400,     14,        WIDTH,   0            },
  {   400,     14,        0,   HEIGHT         },
  {   400,     14,        WIDTH,   HEIGHT         },

  {   440,		3,WIDTH/2-50},

  {   460,		7,        1,   HEIGHT+1                  },

  {   480,		7,        WIDTH,  HEIGHT                      },

  {   520,		7,        1,      HEIGHT                     },
  {   520,		7,        WIDTH,  HEIGHT+1                   },

  {   580,		8,WIDTH/2+80              },
  {   580,		4,WIDTH/2-80              },

  {   630,		4,WIDTH/2+80              },
  {   630,		8,WIDTH/2-80              },

  {   660,		10,WIDTH/2,                        },
  {   680,		9,WIDTH/2+80,                        },
  {   680,		9,WIDTH/2-80         },

  {   800,		12,WIDTH/2+110,0              },
  {   800,		12,WIDTH/2-110,  0            },

  {   800,		50,WIDTH,  0                    },

  {810,   3, WIDTH/2-50       },

 { 810,		5,0,70},
 { 810,		5,WIDTH,70},
 { 840,		5,0,HEIGHT-70},
 { 840,		5,WIDTH,HEIGHT-70},

  {   870,		16,WIDTH/2+130              },
  {   870,		16,WIDTH/2-130              },

  {   920,		6, 48             },
  {   923,		6, 48+21            },
  {   926,		6, 48+21*2           },
  {   929,		6, 48+21*3           },
  {   932,		6, 48+21*4          },
  {   935,		6, 48+21*5          },
  {   938,		6, 48+21*6          },
  {   941,		6, 48+21*7          },
  {   944,		6, 48+21*8          },
  {   947,		6, 48+21*9          },
  {   950,		6, 48+21*10          },
  {   953,		6, 48+21*11          },
  {   956,		6, 48+21*12         },

  {   976,		6, 48+21*12           },
  {   979,		6, 48+21*11         },
  {   982,		6, 48+21*10         },
  {   985,		6, 48+21*9         },
  {   988,		6, 48+21*8        },
  {   991,		6, 48+21*7        },
  {   994,		6, 48+21*6        },
  {   997,		6, 48+21*5        },
  {   1000,		6, 48+21*4        },
  {   1003,		6, 48+21*3        },
  {   1006,		6, 48+21*2        },
  {   1009,		6, 48+21         },
  {   1012,		6, 48           },

  {   1032,		6, 48+21*6        },
  {   1035,		6, 48+21*5        },
  {   1035,		6, 48+21*7        },
  {   1038,		6, 48+21*4        },
  {   1038,		6, 48+21*8        },
  {   1041,		6, 48+21*3        },
  {   1041,		6, 48+21*9        },
  {   1044,		6, 48+21*2        },
  {   1044,		6, 48+21*10        },
  {   1047,		6, 48+21         },
  {   1047,		6, 48+21*11        },
  {   1050,		6, 48           },
  {   1050,		6, 48+21*12        },

  {   1070,		6, 48+7        },
  {   1073,		6, WIDTH/2+10       },
  {   1076,		6, WIDTH/2-41       },
  {   1079,		6, WIDTH/2+100      },
  {   1082,		6, WIDTH/2-71       },
  {   1085,		6, WIDTH/2+33       },
  {   1088,		6, WIDTH/2          },
  {   1091,		6, WIDTH/2-101      },
  {   1094,		6, WIDTH/2+70       },
  {   1097,		6, WIDTH/2-24       },
  {   1100,		6, WIDTH/2-135      },
  {   1103,		6, WIDTH/2+121       },
  {   1106,		52       },

  {   1130,		16, WIDTH/2+70        },
  {   1140,		16, WIDTH/2-100        },
  {   1140,		3,  WIDTH/2-130 },
  {   1150,		16, WIDTH/2+40  },
  {   1160,		16, WIDTH/2-20  },
  {   1170,		16, WIDTH/2+135  },

  {   1200,				200},

  {   1210,			  104},

{0}
},

{ // ステージ6
 { 5,		17, WIDTH/2-110,60},
 { 25,		17, WIDTH/2+30 ,80},
 { 45,		17, WIDTH/2+80 ,40},
 { 65,		17, WIDTH/2  ,100},
 { 85,		17, WIDTH/2-30, 60},
 { 105,		17, WIDTH/2+70 ,80},
 { 125,		17, WIDTH/2-110, 100},
 { 145,		17, WIDTH/2+30,  90},

 { 165,		3,WIDTH/2-120                 },
 { 185,		3,WIDTH/2+120                 },

 { 210,		200                 },
 { 230,		105                 },

 { 270,		3,WIDTH/2-120                 },
 { 300,		3,WIDTH/2+120                 },
 { 340,		17, WIDTH/2+50,60},
 { 358,		17, WIDTH/2-40,80},
 { 376,		17, WIDTH/2-90,40},
 { 394,		17, WIDTH/2,90},
 { 412,		17, WIDTH/2+30,40},
 { 430,		17, WIDTH/2-70,120},
 { 448,		17, WIDTH/2+110,80},
 { 466,		17, WIDTH/2-40,60},

 { 480,		200                 },
 { 490,		106                 },
 { 530,		3, WIDTH/2+120                 },
 { 560,		3, WIDTH/2-120                 },

 // 画面中央を中心とした円周上に配置
 { 600,		17, WIDTH/2+(int)((WIDTH/2-30) * Math.cos(Math.PI*3/4)),HEIGHT/2+(int)((WIDTH/2-30) * Math.sin(Math.PI*3/4))},
 { 615,		17, WIDTH/2+(int)((WIDTH/2-30) * Math.cos(Math.PI  )),HEIGHT/2+(int)((WIDTH/2-30) * Math.sin(Math.PI  ))},
 { 630,		17, WIDTH/2+(int)((WIDTH/2-30) * Math.cos(Math.PI*5/4)),HEIGHT/2+(int)((WIDTH/2-30) * Math.sin(Math.PI*5/4))},
 { 645,		17, WIDTH/2+(int)((WIDTH/2-30) * Math.cos(Math.PI*3/2)),HEIGHT/2+(int)((WIDTH/2-30) * Math.sin(Math.PI*3/2))},
 { 660,		17, WIDTH/2+(int)((WIDTH/2-30) * Math.cos(Math.PI*7/4)),HEIGHT/2+(int)((WIDTH/2-30) * Math.sin(Math.PI*7/4))},
 { 675,		17, WIDTH/2+(int)((WIDTH/2-30) * Math.cos(0  )		),HEIGHT/2+(int)((WIDTH/2-30) * Math.sin(0  		))},
 { 690,		17, WIDTH/2+(int)((WIDTH/2-30) * Math.cos(Math.PI/4      )),HEIGHT/2+(int)((WIDTH/2-30) * Math.sin(Math.PI/4    ))},

  { 705,		200                 },
  { 715,		107                 },

  { 755,		3, WIDTH/2+120                 },
  { 755,		3, WIDTH/2-120                 },

  { 800,		17,WIDTH/4  ,5*HEIGHT/6},
  { 800,		17,3*(WIDTH/4)  ,HEIGHT/6},
  { 820,		17,WIDTH/4  ,2*HEIGHT/3},
  { 820,		17,3*(WIDTH/4)  ,HEIGHT/3},
  { 840,		17,WIDTH/4  ,HEIGHT/2},
  { 840,		17,3*(WIDTH/4)  ,HEIGHT/2},
  { 860,		17,WIDTH/4  ,HEIGHT/3},
  { 860,		17,3*(WIDTH/4)  ,2*HEIGHT/3},
  { 880,		17,WIDTH/4  ,HEIGHT/6},
  { 880,		17,3*(WIDTH/4)  ,5*HEIGHT/6},
  { 900,		17,WIDTH/4  ,  HEIGHT/3},
  { 900,		17,3*(WIDTH/4)  ,2*HEIGHT/3},
  { 920,		17,WIDTH/4  ,HEIGHT/2},
  { 920,		17,3*(WIDTH/4)  ,HEIGHT/2},
  { 940,		17,WIDTH/4  ,2*HEIGHT/3},
  { 940,		17,3*(WIDTH/4)  ,HEIGHT/3},
  { 960,		17,WIDTH/4  ,5*HEIGHT/6},
  { 960,		17,3*(WIDTH/4)  ,HEIGHT/6},

 { 980,		3,WIDTH/2+50                 },
 { 980,		3,WIDTH/2-50                 },

  { 1020,		200                 },
  { 1040,		108                 },

{0}
},

{ //
{   -1   },
},
};

 /**
  * Resets the run: a fresh game goes to the opening at stage 0, while a continue (continue_FLG set
  * by the C key or ending2) skips the opening and restarts the current stage.
  */
 void myInit() {
  int[] levels = null;
  if(!continue_FLG) {
    open_FLG = true;
    stage = 0;
  }
  else{
    open_FLG = false;
    // コンティニュー時は、装備レベルを2段階下げてスタート
    levels = mine.special_level;
    for(int i = 0; i < levels.length; ++i) {
      if ((levels[i] -= 2)<0) {
        levels[i] = 0;
      }
    }
  }
  // The stage-start event runs exactly when the opening is skipped.
  stage_start_FLG = !open_FLG;
  game_i = 0;
  time_cnt = 0;
  // Keys stay ignored and the stage clock stays frozen until stageStartEvent lands the ship and
  // hands over control.
  no_key_FLG = true;
  char_paint_FLG = true;
  cnt_stop_FLG = true;
  pause_FLG = false;
  gameover_FLG = false;
  stage_clear_FLG = false;
  msg_FLG = false;
  ending_FLG = false;
  // continue_FLG is consumed here, so a later reset without the C key starts a fresh game.
  continue_FLG = false;
  quit_FLG = false;
  // enemyOff indexes enemy, so init must allocate the array before the first call.
  enemyOff();
  mine = new Mine();
  // Copies the lowered levels into the new ship and recomputes its stats with getBStat.
  if (levels != null) {
    mine.special_level = levels;
    mine.getBStat();
  }
};

 /**
  * Full reset used by the R and C keys and by both endings: myInit first, then initialize, which
  * does not depend on the new game state.
  */
 void AllInitialize() {
  soundPlayer_.stopAll();
  myInit();
  initialize();
};

 // フラグ類と音声の初期化
 void initialize() {
  // Flag and sound reset shared by init and AllInitialize; the gate starts closed at 175 so that
  // stageStartEvent can open it.
  cnt_stop_FLG = true;
  draw_back_FLG = true;
  set_back_FLG = true;
  dog_FLG = false;
  stop_FLG = false;
  no_move_FLG = false;
  shift_FLG = false;
  gate_x = WIDTH >> 1;
  // -1 means no clock-stopping character is tracked.
  boss_num = -1;
  rennda_ok_FLG = true;
  // The ship stays under event control until stageStartEvent finishes its landing animation.
  no_my_move_FLG = true;
  myFree();
  hit = 0;
  cnt2 = 0;
  // Stopping everything and then reapplying the saved flags undoes any temporarySoundStop(false)
  // still in effect.
  soundPlayer_.stopAll();
  soundPlayer_.setPlayable(isSoundPlayable_);
  bgmPlayer_.stopAll();
  bgmPlayer_.setPlayable(isBgmPlayable_);
};

 /**
  * Clears the event scratch state (letters, bursts, counters and text) so that the next event
  * starts from cnt 0.
  */
 void myFree() {
  for(int i = 0; i < msg.length; ++i) {
    msg[i] = null;
  }
  for(int i = 0; i < burst_p2.length; ++i) {
    burst_p2[i] = null;
  }
  tmp = 0;
  cnt = 0;
  chr = null;
};

// アプレットとしての初期化
 public final void init() {
  // Component.createImage returns null for a component that is not displayable; main therefore
  // shows the frame before init, and a browser displays an applet before calling init.
  offi = createImage(WIDTH, HEIGHT);
  offg = offi.getGraphics();
  backI = createImage(WIDTH, HEIGHT);
  backG = backI.getGraphics();

  // Standalone runs use fixed defaults; as an applet each setting comes from a page parameter.
  if (mIsApplication) {
   sleep_time = 50;
   isSoundPlayable_ = true;
   isBgmPlayable_ = true;
   GameCharacter.sniper_mode_FLG = false;
   Mine.rennda_FLG = false;
   Mine.ojo_FLG = false;
   test_FLG = false;
  }
  else{
   // getParamInt returns 0 for a missing parameter, so absent or zero GameSpeed falls back to 50
   // ms.
   sleep_time = getParamInt("GameSpeed");
   if (sleep_time == 0) {
    sleep_time = 50;
   }
   isSoundPlayable_ = getParamBool("sound");
   isBgmPlayable_ = getParamBool("bgm");
   GameCharacter.sniper_mode_FLG = getParamBool("sniper_mode");
   Mine.rennda_FLG = getParamBool("rennda_mode");
   Mine.ojo_FLG = getParamBool("ojosama_mode");
   test_FLG = getParamBool("DOG");
   // A nonzero canvas_width rescales the display and derives the height from the 350:400 ratio.
   int param  = getParamInt("canvas_width");
   if (param != 0) {
    CANVAS_WIDTH = param;
    CANVAS_HEIGHT = (HEIGHT * param) / WIDTH;
   }
  }

  // loadImage registers every image with this tracker under id 0; run waits on it before the loop
  // starts.
  mt = new MediaTracker(this);
  soundPlayer_ = new SoundPlayer();
  soundPlayer_.setPlayable(isSoundPlayable_);
  String[] filenames = {
   "rocket.wav",
   "gun.wav",
   "type.wav",
   "burst.wav",
   "open.wav",
   "tame.wav",
   "damage.wav",
   "bibibi.wav",
   "my_tame.wav",
   "my_tame2.wav",
   "big_burst.wav",
   "bowann.wav",
   "barrier.wav",
   "thunder.wav",
  };
  String[] sound_list = new String[filenames.length];
  // Each sound's key is its name without the extension: "gun.wav" is loaded from
  // "sniper/sound/gun.wav" under the key "gun", which play("gun") uses.
  for (int i = 0; i < filenames.length; ++i) {
   int pos = filenames[i].lastIndexOf(".");
   sound_list[i] = filenames[i].substring(0, pos);
   filenames[i] = "sniper/sound/" + filenames[i];
   soundPlayer_.load(sound_list[i], filenames[i]);
  }

  bgmPlayer_ = new BgmPlayer();
  bgmPlayer_.setPlayable(isBgmPlayable_);
  // BGM tracks come from a list file; later code plays them by keys such as "opening", "stage123"
  // or "boss".
  bgmPlayer_.loadFromList("sniper/bgm/list.txt", "sniper/bgm/");

  /** 以下ロード **/
  for(int i = 0; i < Bullet.image.length; ++i) {
    // Names like "image/bullet0.gif" are relative, so getResourceAsStream in loadImage resolves
    // them inside the class's own package.
    Bullet.image[i] = loadImage("image/bullet" + i + ".gif");
  }
  // エネミー
  for(int i = 0; i < Enemy.image.length; ++i) {
    Enemy.image[i] = loadImage("image/enemy" + i + ".gif");
  }
  Item.image = loadImage("image/item.gif");

  // 共通で用いるフォントを作成
  basefont = offg.getFont();
  // Serif fonts for stage text; basefont keeps the default font of the offscreen graphics for the
  // HUD and speed readout.
  stagefont = new Font("Serif", Font.BOLD, 26);
  stageCfont = new Font("Serif", Font.ITALIC, 30);
  offg.setFont(stagefont);
  // "PAUSE" is centred horizontally at y 204 with the bold stage font set on offg just above.
  pause_msg = new FlowString(stagefont,"PAUSE",Useful.getXCenter("PAUSE",offg,WIDTH),204);
  pause_msg.rainbowOK(true);

  // Gives the character classes the field size and this applet before any character is created.
  GameCharacter.init(WIDTH, HEIGHT, HALF_W, HALF_H, this);
  BackStar.WIDTH = WIDTH;
  BackStar.HEIGHT = HEIGHT;
  for(int i = 0; i < star.length; ++i) {
    star[i] = new BackStar(i);
  }

  // initialize touches no enemy slots, so it can run before the enemy array exists.
  initialize();

  // エネミー作成，初期化
  enemy = new GameCharacter [Cnum];
  // myInit calls enemyOff, which needs the enemy array allocated on the line above.
  myInit();
  // Applets open their own frame here; main has already called showFrame for standalone runs.
  if (!mIsApplication) {
   showFrame();
  }
 }

 /**
  * Builds the window: standalone, the canvas goes inside this applet, which goes into the frame;
  * as an applet, the canvas is placed through a Panel.
  */
 private final void showFrame() {
  frame = new MyFrame(this);

  canvas = new MyCanvas();
  canvas.setSize(CANVAS_WIDTH, CANVAS_HEIGHT);
  frame.setLayout(new FlowLayout(FlowLayout.CENTER));
  if (mIsApplication) {
   add(canvas);
   frame.add(this);
  }
  else{
   frame.add(new Panel().add(canvas));
  }

  // The frame is padded beyond the canvas size on both axes.
  frame.setSize(CANVAS_WIDTH + 20, CANVAS_HEIGHT + 80);
  frame.setVisible(true);

  // windowClosed runs after dispose, so both closing the window and the Q key (which disposes the
  // frame) end here; quit makes the loop and paint stop, and standalone runs exit the VM.
  frame.addWindowListener(new WindowAdapter() {
   public void windowClosed(WindowEvent e) {
    quit();
    frame.dispose();
    if (mIsApplication) {
     System.exit(0);
    }
   }
  });
 }

 /**
  * Setting quit_FLG makes run return and paint draw nothing; start() clears it again.
  */
 private void quit() {
  quit_FLG = true;
  soundPlayer_.stopAll();
  bgmPlayer_.stopAll();
 }

 public static SoundPlayer getSoundPlayer() {
  return soundPlayer_;
 }

 public static BgmPlayer getBgmPlayer() {
  return bgmPlayer_;
 }

 /**
  * With restart false it records the current playable states and mutes both players; with restart
  * true it reapplies what the last false call recorded.
  */
 public static void temporarySoundStop(boolean restart) {
  if (restart) {
   soundPlayer_.setPlayable(isSoundPlayable_);
   bgmPlayer_.setPlayable(isBgmPlayable_);
  }
  else{
   // Reads the state before muting, so restart reapplies the user's setting rather than false.
   isSoundPlayable_ = soundPlayer_.isPlayable();
   soundPlayer_.setPlayable(false);
   isBgmPlayable_ = bgmPlayer_.isPlayable();
   bgmPlayer_.setPlayable(false);
  }
 }

 /**
  * Flips sound effects and stores the choice, so initialize keeps it across resets.
  */
 public static void toggleSoundPlayable() {
  boolean playable = !(soundPlayer_.isPlayable());
  soundPlayer_.setPlayable(playable);
  isSoundPlayable_ = playable;
 }

 /**
  * Like toggleSoundPlayable, but also restarts the current track when enabled and stops it when
  * disabled.
  */
 public static void toggleBgmPlayable() {
  boolean playable = !(bgmPlayer_.isPlayable());
  bgmPlayer_.setPlayable(playable);
  isBgmPlayable_ = playable;
  if (playable) {
   bgmPlayer_.replay();
  }
  else{
   bgmPlayer_.stopAll();
  }
 }

 // スレッドで実行、メイン処理
 public final void run() {
  // Compared with th on every pass, so stop() or a new start() ends this loop after the current
  // pass.
  Thread thisThread = Thread.currentThread();
  try {
    // Shows a black frame while images load; waitForAll gives up after 30000 ms and any exception
    // is ignored, so the game starts regardless.
    offg.setColor(Color.black);
    offg.fillRect(0, 0, WIDTH, HEIGHT);
    flip(canvas.getGraphics());
    mt.waitForAll(30000);
  }
  catch(Exception e) {
  }

  // Keyboard focus must be on the canvas for MyCanvas's key listener to receive events.
  canvas.requestFocus();

  while(thisThread == th) {
    // While stop_FLG is set, the loop skips sleeping and every update.
    if(stop_FLG) continue;
    if(quit_FLG) return;
    sleep(sleep_time);

    for(int i = 0; i < star.length; ++i) {
      star[i].move();
    }

    // ゲームオーバー・オープニング・ポーズ・エンディング中は描画のみ
    if(isGameOver() || open_FLG || pause_FLG || ending_FLG) {
      // isGameOver also latches gameover_FLG when the ship dies; in these phases only the stars
      // and the screen are updated.
      repaint();
      continue;
    }

/* キャラクターの出現条件  ---------------------------- */
    while(stage_dat[stage][game_i][0] == time_cnt ){
      // The while above spawns every row whose time equals time_cnt in this pass, e.g. both stage
      // 1 rows at time 160; the {0} terminator's time 0 is never reached again because time_cnt
      // has moved past it.
      switch(stage_dat[stage][game_i][1]) {
        case -1:
          enemyDead();
          break;
        // A type 200 row starts the dialogue event through msg_FLG, and since 200 >= 50 the clock
        // also freezes below until msgEvent releases it.
        case 200:
          msg_FLG = true;
          bgmPlayer_.stopAll();
          break;
        default:
          // Enemy.setEnemy receives the whole row, so columns 2 and 3 carry any position;
          // enemyOn's result is not checked, and an object that finds no free slot is not stored.
          enemyOn(Enemy.setEnemy(stage_dat[stage][game_i]));
          int type = stage_dat[stage][game_i][1];
          // On the last stage (index 5) these times are the first rows after the mid-bosses 105,
          // 106 and 107, so the stage track restarts after each of them.
          if (stage == 5) {
           int time = stage_dat[stage][game_i][0];
           if (time == 270 || time == 530 || time == 755) {
            bgmPlayer_.play("stage6", true);
           }
          }

          // For a clock-stopping type (50 or more) the first slot, scanning from 0, that
          // Enemy.isStopCnt reports becomes boss_num.
          if(50 <= type) {
            // ボスキャラのIDを保持
            for(int ii = 0; ii < Cnum; ++ii) {
              if(Enemy.isStopCnt(enemy[ii])) {
                boss_num = ii;
                break;
              }
            }
          }
          // Types 100 and above pick the boss music: "boss" for stages 0..4, "last_boss" for type
          // 108, and "last_stage_boss" for the other bosses of stage 5.
          if(100 <= type && boss_num != -1) {
           if (stage < 5) {
            bgmPlayer_.play("boss", true);
           }
           else if (type == 108) {
            bgmPlayer_.play("last_boss", true);
           }
           else{
            bgmPlayer_.play("last_stage_boss", true);
           }
          }
          break;
      }
      // Freezes time_cnt, so later rows wait; e.g. stage 1 stops at 1030 for the dialogue, and
      // once msgEvent resumes the clock, the row at 1040 spawns boss 100.
      if(stage_dat[stage][game_i][1] >= 50) {
        cnt_stop_FLG = true;
      }
      ++game_i;
    }
    if(!cnt_stop_FLG) ++time_cnt;
/* ここまで  ----------------------------------------- */
    if(mine == null) return;
    // 移動
    if(mine != null && !no_my_move_FLG) {
      // The ship moves only after stageStartEvent clears no_my_move_FLG; the music stops as soon
      // as its energy reaches 0.
      mine.move();
      if (mine.energy <= 0) {
       bgmPlayer_.stopAll();
      }
    }

/* キャラクターの移動＆当たり判定  -------------- */
    for(int ii = 0; ii < Cnum; ++ii) {
      // Each character moves and is then tested against every player bullet slot; a kill adds its
      // score once, because the score is zeroed after it is credited, and counts toward hit.
      if(enemy[ii]!=null){
        enemy[ii].move();
        for(int i = 0; i < mine.bullet_max; ++i) {
          if(mine.bullet[i] != null && enemy[ii].isAttacked(mine.bullet[i])) {
            if(enemy[ii].energy <= 0 && enemy[ii].score > 0) {
              mine.score += enemy[ii].score;
              enemy[ii].score = 0;
              ++hit;
            }
          }
        }
          // Dead characters free their slot; survivors are checked for collision with the ship.
          if(enemy[ii].isDead()) {
            enemy[ii] = null;
          }
          else mine.isAttacked(enemy[ii]);
      }
    }
/* ここまで  ----------------------------------------- */

   repaint();
   // When the tracked character's energy is gone, a Boss also drains everything else on screen and
   // stops the music; in every case the clock resumes and tracking ends.
   if(boss_num != -1 && enemy[boss_num].energy <= 0)  {
    if (enemy[boss_num] instanceof Boss) {
     enemyDead();
     bgmPlayer_.stopAll();
    }
    boss_num = -1;
    cnt_stop_FLG = false;
   }
  }
 }

 /**
  * Items vanish at once; every other character has its energy set to 0 and is left to its own
  * death handling, which run detects through isDead.
  */
 static void enemyDead() {
  for(int ii = 0; ii < Cnum; ++ii) {
    if(enemy[ii] != null) {
      if(enemy[ii] instanceof Item) {
        enemy[ii] = null;
      }
      else{
        enemy[ii].energy = 0;
      }
    }
  }
 }

 /**
  * Empties all 190 slots.
  */
 static void enemyOff() {
  for ( int i = 0; i<Cnum; ++i ){
    enemy[i] = null;
  }
 }

 /**
  * First free slot wins; foreground objects only use 0..69 and background ones 70..189, so a full
  * range drops the object and returns false.
  */
 static boolean enemyOn(GameCharacter obj) {
  if(obj.isBack()) {
    for(int i = 70; i < Cnum; ++i) {
      if(enemy[i] == null) {
        enemy[i] = obj;
        return true;
      }
    }
    return false;
  }
  else{
    for(int i = 0; i < 70; ++i) {
      if(enemy[i] == null) {
        enemy[i] = obj;
        return true;
      }
    }
    return false;
  }
 }

 /**
  * The title sequence is driven by cnt, one step per paint: letters fade in, are shot into bursts,
  * the title assembles and finally a start prompt appears.
  */
 void openingEvent(Graphics g) {
  g.setColor(Color.black);
  g.fillRect(0, 0, WIDTH, HEIGHT);

  // On frames 16..40, (cnt-16)>>1 enables fading for letters 0..12 in turn, about two frames
  // apart.
  if(15 < cnt && cnt < 41) {
    msg[(cnt-16)>>1].gradOK(true);
  }
  // On even frames 66..90, (cnt-66)>>1 picks letter 0..12, replaces it with a burst at its
  // position and plays the gun sound.
  if (65 < cnt && cnt < 91) {
    if (cnt % 2 == 0) {
     tmp = (cnt - 66)>>1;
     burst_p2[tmp] = new BurstP2(msg[tmp].x+4, msg[tmp].y-6);
     if (tmp == 1) {
      burst_p2[tmp].xx[tmp] -= 2;
     }
     msg[tmp] = null;
     soundPlayer_.play("gun");
    }
  }
  // Letters are painted from the highest index down to 0.
  for (int i = 12; i >= 0; --i) {
   if (msg[i] != null) {
    msg[i].paint(g);
   }
  }
  // Each burst moves and draws, and is dropped once its own cnt reaches 15.
  for (int i = 0; i < 15; ++i) {
   if (burst_p2[i] != null) {
    burst_p2[i].slowMove();
    burst_p2[i].paint(g);
    if (burst_p2[i].cnt == 15) {
     burst_p2[i] = null;
    }
   }
  }
  switch(cnt) {
    case 1:
      chr = new char[13];
      String str = "Nova presents";
      str.getChars(0, 13, chr, 0);
      Font myfont2 = new Font("Serif", Font.ITALIC, 25);
      g.setFont(myfont2);

      // Centres the whole string, then advances x by the width of each previous character, so the
      // separate letters line up as one word.
      int x = (WIDTH - g.getFontMetrics().stringWidth(str)) >> 1;
      for (int i = 0; i < 13; ++i) {
        if (i != 0) x += g.getFontMetrics().stringWidth(""+chr[i-1]);
        msg[i] = new FlowString(myfont2, ""+chr[i], x, HALF_H-3);
        msg[i].setRGBGrad(40, 40, 40);
        msg[i].gradOK(false);
      }
      break;
    case 65:// タイトル音楽
      bgmPlayer_.play("opening", true);
      break;
    // Frames 120, 126 and 132 each rebuild two fading title copies offset by ±85 along one
    // diagonal, then the other diagonal, then ±100 horizontally.
    case 120:
    case 126:
    case 132:
      msg[0]= new FlowString(stageCfont,"The Sniper",0,0);
      msg[0].setXYCenter(g, HALF_W-4, HALF_H);
      msg[0].setRGBs(255,255,255, 0,0,0, 60,60,60);
      msg[1] = new FlowString(stageCfont,"The Sniper",0,0);
      msg[1].setXYCenter(g, HALF_W-4, HALF_H);
      msg[1].setRGBs(255,255,255, 0,0,0, 60,60,60);
      if (cnt == 120) {
       msg[0].x -= 85;
       msg[0].y -= 85;
       msg[1].x += 85;
       msg[1].y += 85;
      }
      else if (cnt == 126) {
       msg[0].x -= 85;
       msg[0].y += 85;
       msg[1].x += 85;
       msg[1].y -= 85;
      }
      else{
       msg[0].x -= 100;
       msg[1].x += 100;
      }
      break;
    // Frame 138 settles on one title moving up at speed -11; frames 139..149 below add 1 per
    // frame, so it slows to 0 after 11 frames.
    case 138:
      msg[1] = null;
      for (int i = 0; i < 15; ++i) {
        burst_p2[i] = null;
      }
      msg[0]= new FlowString(stageCfont,"The Sniper",0,0);
      msg[0].setXYCenter(g, HALF_W-4, HALF_H);
      msg[0].setRGBs(255,255,255, 255,0,0, 10,10,10);
      msg[0].setSpeed(0,-11);
      break;
    case 178:
      msg[0].setSpeed(-2,-1,5);
      msg[1]= new FlowString(stageCfont,"The Sniper",msg[0].x,msg[0].y,2,1,5);
      msg[1].setRGBs(0,0,0, 120,120,120, 30,30,30);
      break;
    // The prompt's y mirrors the title's, HEIGHT - title y + 10, and its colour rises from black
    // toward white.
    case 188:
      msg[2] = new FlowString(basefont,"Please Push Enter to Start.",0,0);
      msg[2].setXYCenter(g, HALF_W, (HEIGHT-msg[0].y+10));
      msg[2].setRGB(0,0,0);
      msg[2].setRGBLim(255,255,255);
      break;
    // The title turns rainbow, and in test mode the prompt does too.
    case 218:
      // レインボー
      msg[0].setRGBGrad(5,5,5);
      msg[0].rainbowOK(true);
      if (test_FLG) {
       msg[2].rainbowOK(true);
      }
      break;
    default:
      break;
  }
  // Stops adjusting once speed_y reaches 0, so the title does not start moving downward.
  if (cnt > 138 && msg[0].speed_y != 0 && cnt < 150) {
    ++msg[0].speed_y;
  }
  ++cnt;
 }

 /**
  * Returns whether paint should copy backI; it clears backI to black only on the first call after
  * set_back_FLG is set.
  */
 boolean setBackImage(Graphics g) {
  if (!draw_back_FLG) {
    return false;
  }
  if (!set_back_FLG) {
    return true;
  }
  g.setColor(Color.black);
  g.fillRect(0, 0, WIDTH, HEIGHT);
  set_back_FLG = false;
  return true;
 }

 /**
  * Stage intro driven by cnt: at 10 it lays out "StageN" as six letters, reveals them, opens the
  * gate and flies the ship in; it then hands control to the player.
  */
 void stageStartEvent(Graphics g) {
  if (cnt == 10) {
    // Taking exactly six characters fits stage numbers 1..9; the digit (index 5) is pushed right
    // by one space width.
    String str = "Stage" + (stage+1);
    chr = new char[6];
    str.getChars(0, 6, chr, 0);
    Font myfont2 = new Font("Serif", Font.ITALIC, 25);
    g.setFont(myfont2);

    int x = (WIDTH - g.getFontMetrics().stringWidth(str)) >> 1;
    for (int i = 0; i < 6; ++i) {
      if (i != 0) x += g.getFontMetrics().stringWidth(""+chr[i-1]);
      if (i == 5) x += g.getFontMetrics().stringWidth(" ");
      msg[i] = new FlowString(myfont2, ""+chr[i], x, HALF_H-3);
      msg[i].setRGB(0, 0, 0);
      msg[i].gradOK(false);
    }
    char_paint_FLG = true;
  }
  // Characters still in slots are drawn, such as the burst bullets from setBurst on stage 6.
  for(int i = 0; i < Cnum; ++i) {
    if (enemy[i] != null) {
      enemy[i].paint(g);
    }
  }
  // On even frames 24..34, (cnt-24)>>1 turns letters 0..5 white and shaded, one by one, with a
  // typing sound.
  if (23 < cnt && cnt < 35) {
    if (cnt % 2 == 0) {
      tmp = (cnt-24)>>1;
      msg[tmp].setRGB(255, 255, 255);
      msg[tmp].shadeOK(true);
      soundPlayer_.play("type");
    }
  }
  // On the last stage, frame 69 hands each paint to specialStart, which advances cnt only after 30
  // calls, so the intro holds here for 30 frames.
  if (cnt == 69 && stage == 5) {
    specialStart(g);
    return;
  }
  // At 71 the letters split (0..2 left, 3..5 right), star speed becomes stage*3, the stage track
  // starts and the ship's launch sound plays.
  if (cnt == 71) {
    for(int i = 0; i < 3; ++i) {
      if (msg[i] != null) {
       msg[i].setSpeed(-10, 0);
      }
    }
    for(int i = 3; i < 6; ++i) {
      if (msg[i] != null) {
       msg[i].setSpeed(10, 0);
      }
    }

    BackStar.changeSpd(stage*3);
    mine.spd_x = 20;
    if (stage == 0 || stage == 1 || stage == 2) {
     bgmPlayer_.play("stage123", true);
    }
    else if (stage == 3 || stage == 4) {
     bgmPlayer_.play("stage45", true);
    }
    else{
     bgmPlayer_.play("stage6", true);
    }
    soundPlayer_.play("rocket");
  }
  // From frame 71 the gate opens 10 px per frame: 175, 165, ..., 5, then -5, where fillRect draws
  // nothing.
  if (71 <= cnt) {
    if(gate_x > 0) {
      gate_x -= 10;
    }
    // Before frame 100 the ship moves up by 23-(cnt-70) each frame, 22 px at 71 falling to -6 at
    // 99, so it rises fast and then drifts back; frames 83..92 shake it sideways through spd_x.
    if (cnt < 100) {
      mine.spd = HEIGHT/20;
      mine.y -= 23 - (cnt - 70);
      switch(cnt) {
        case 83:
        case 88:
          mine.spd_x = 1;
          break;
        case 84:
        case 89:
          mine.spd_x = 30;
          break;
        case 85:
        case 90:
          mine.spd_x = -30;
          break;
        case 86:
        case 91:
          mine.spd_x = -1;
          break;
        case 87:
        case 92:
          mine.spd_x = 0;
          break;
        default:
          break;
      }
    }
    else if (no_my_move_FLG) {
      // From frame 100 it falls by 7+(cnt-100) px per frame until it reaches HALF_H+50 = 250,
      // where it stops and player control begins.
      mine.y += 7 + (cnt - 100);
      if(mine.y > HALF_H+50) {
        mine.y = HALF_H + 50;
        no_my_move_FLG = false;
        mine.spd = Mine.spd_base;
      }
    }
    // Refreshes the ship's stored position, clears its bullets and draws it during the intro.
    mine.setTmp();
    mine.delBullets();
    mine.paint(g);

    // On the last stage before frame 103, bursts keep spawning while every character is pushed
    // down 15 px per frame.
    if(stage == 5 && cnt < 103) {
      setBurst(g, cnt, true);
      for(int ii = 0; ii < Cnum; ++ii) {
        if (enemy[ii] != null) {
          enemy[ii].setXY(0, 15);
        }
      }
    }
  }
  // cnt advances before the gate and letters are drawn, so they are layered over the ship and
  // characters.
  ++cnt;
  g.setColor(Color.black);
  g.fillRect(0, 0, gate_x, HEIGHT);
  g.fillRect(WIDTH-gate_x, 0, gate_x, HEIGHT);

  for(int i = 0; i < 6; ++i) {
    if(msg[i] != null) {
      msg[i].paint(g);
      // A letter is dropped once its x leaves 0..WIDTH.
      if (msg[i].x < 0 || msg[i].x > WIDTH) {
        msg[i] = null;
      }
    }
  }
  // Landing ends the event: time and keys resume, scratch state and all slots (including burst
  // bullets) are cleared.
  if(!no_my_move_FLG) {
    cnt_stop_FLG = false;
    no_key_FLG = false;
    myFree();
    stage_start_FLG = false;
    enemyOff();
  }
 }

 /**
  * Holds the last stage's intro at frame 69: on the first of 30 sub-frames the letters split;
  * every sub-frame sprays bursts and closes in the gate; then cnt moves to 70.
  */
 void specialStart(Graphics g) {
  if (cnt2 == 0) {
    for(int i = 0; i < 3; ++i) {
      msg[i].setSpeed(-10, 0);
    }
    for(int i = 3; i < 6; ++i) {
      msg[i].setSpeed( 10, 0);
    }
  }
  setBurst(g, cnt2, false);
  if(gate_x > 0) {
    gate_x -= 10;
    g.setColor(Color.black);
    g.fillRect(0, 0, gate_x, HEIGHT);
    g.fillRect(WIDTH-gate_x, 0, gate_x, HEIGHT);
  }
  for(int i = 0; i < 6; ++i) {
    if(msg[i] != null) {
      msg[i].paint(g);
      if (msg[i].x < 0 || msg[i].x > WIDTH) {
        msg[i] = null;
      }
    }
  }
  ++cnt2;

  if (cnt2 == 30) {
    cnt2 = 0;
    ++cnt;
  }
 }

 /**
  * Every third time value adds four inert type-2 bullets (energy 0, already dead) and every call
  * adds three type-101 bullets; with over set, the x spread shrinks by 6 and y shifts down by 12
  * per frame after 69, e.g. time 72 gives x within 175±157 and y shifted by 36.
  */
 void setBurst(Graphics g, int time, boolean over) {
  if (time % 3 == 0) {
    for(int i = 0; i < 4; ++i) {
      int r_x;
      if (over){
        r_x = (rand.nextInt()%(HALF_W-(time-69)*6)) + HALF_W;
      }
      else {
        r_x = (rand.nextInt()%(HALF_W)) + HALF_W;
      }
      int r_y = (rand.nextInt()%(HALF_H-10)) + HALF_H;
      if (over) {
        r_y += (time-69) * 12;
      }
      // (nextInt()%10)/180 lies within ±0.05, so the angle is π/2 give or take π/40, i.e. 85.5° to
      // 94.5°.
      double r_ang = Math.PI * (rand.nextInt()%10 / 180.0 + 1) / 2.0;
      Bullet b = Bullet.chooseBullet(r_x, r_y, r_ang, 0, 2);
      b.energy = 0;
      b.dead_FLG = true;
      enemyOn(b);
    }
  }
  for(int i = 0; i < 3; ++i) {
    int r_x;
    if (over){
      r_x = (rand.nextInt()%(HALF_W-(time-69)*6)) + HALF_W;
    }
    else {
      r_x = (rand.nextInt()%(HALF_W)) + HALF_W;
    }
    int r_y = (rand.nextInt()%(HALF_H-10)) + HALF_H;
    if (over) {
      r_y += (time-69) * 12;
    }
    // Dividing by 90 doubles the spread to 81° to 99°.
    double r_ang = Math.PI * (rand.nextInt()%10 / 90.0 + 1) / 2.0;
    Bullet b = Bullet.chooseBullet(r_x, r_y, r_ang, 0, 101);
    enemyOn(b);
  }
 }

 /**
  * Dialogue before a boss, driven by cnt: one line per stage, letters fading in one per frame,
  * then scattering, then the screen is cleared; the clock resumes at the end.
  */
 void msgEvent(Graphics g) {
  if (cnt == 0) {
   Font myfont2 = new Font("Serif", Font.ITALIC, 25);
   String str;

   switch(stage) {
   case 0:
    str = "Do you remember?";
    break;
   case 1:
    str = "I can't love it.";
    break;
   case 2:
    str = "I feel so good.";
    break;
   case 3:
    str = "Dance with me.";
    break;
   case 4:
    str = "DON'T SHOOT ME!!";
    break;
   // The last stage has four dialogue rows (times 210, 480, 705, 1020), and cnt2 steps through the
   // four lines; initialize and specialStart leave cnt2 at 0 before the first.
   case 5:
    String str2[] = new String[] {
     "Jump! Jump! Jump!",
     "Let's Party!!",
     "Face to Face.",
     "Last Battle",
    };
    str = str2[cnt2++];
    break;
   default:
    str = "Are you satisfied?";
    break;
   }
   tmp = str.length();
   chr = new char[tmp];
   str.getChars(0, tmp, chr, 0);

   g.setFont(myfont2);
   // Same centring and per-character layout as the opening: total width is centred, then x
   // advances by each previous character's width.
   int x = (WIDTH - g.getFontMetrics().stringWidth(str)) >> 1;
   for (int i = 0; i < tmp; ++i) {
    if (i != 0) x += g.getFontMetrics().stringWidth(""+chr[i-1]);
    msg[i] = new FlowString(myfont2, ""+chr[i], x, HALF_H-5);
    msg[i].setRGBs(0,0,0, 255,255,255, 22,22,22);
    msg[i].gradOK(false);
   }
  }
  // Letter cnt begins fading on frame cnt, so all are lit by frame tmp-1.
  if (cnt < tmp) {
   msg[cnt].gradOK(true);
  }

  // At tmp+50 each letter gets speed 20 at a random angle within ±179° and fades to black; at
  // tmp+52 the screen's characters are drained; at tmp+70 the event ends, e.g. frames 66, 68 and
  // 86 for the 16-character "Do you remember?".
  if (cnt == tmp+50) {
   for (int i = 0; i < tmp; ++i) {
     msg[i].getSpeed(20, (rand.nextInt()%180)*(Math.PI/180));
     msg[i].setRGBLim(0,0,0);
     msg[i].gradOK(true);
   }
  }
  if (cnt == tmp+52) {
   enemyDead();
  }
  for (int i = 0; i < tmp; ++i) {
   // Letters that have flown below HEIGHT-50 are no longer drawn.
   if (msg[i].y < HEIGHT - 50) {
    msg[i].paint(g);
   }
  }

  ++cnt;
  if (cnt == tmp+70) {
   myFree();
   msg_FLG = false;
   cnt_stop_FLG = false;
  }
 }

 /**
  * Stage-clear sequence driven by cnt: letters slide in, rise, bonuses are added and shown,
  * everything fades, the gate closes and the next stage or the ending is set up.
  */
 void stageClearEvent(Graphics g) {
  if (cnt == 0) {
   String str;
   if (stage == 5) {
    str = "Mission Complete!";
   }
   else {
    str = "Stage Clear!";
   }
   tmp = str.length();
   chr = new char[tmp];
   str.getChars(0, tmp, chr, 0);
   g.setFont(stageCfont);
   // Starts 18 px left of centre, and each later letter gets 3 px of extra spacing.
   int x = ((WIDTH - g.getFontMetrics().stringWidth(str)) >> 1) - 18;
   for (int i = 0, k = 0; i < tmp; ++i) {
    if (i != 0) {
     x += g.getFontMetrics().stringWidth(""+chr[i-1]);
     x += 3;
    }
    // White letters fill msg[0..tmp-1] starting 360 px right of place, and grey copies fill
    // msg[tmp..2*tmp-1] starting 358 px left and 2 px lower.
    msg[k] = new FlowString(stageCfont, ""+chr[i], x+360, HALF_H-5);
    msg[k].setRGBs(255,255,255, 255,255,255, 20,20,20);
    k++;
    msg[tmp+i] = new FlowString(stageCfont, ""+chr[i], x-358, HALF_H-3);
    msg[tmp+i].setRGBs(150,150,150, 150,150,150, 20,20,20);
    msg[tmp+i].gradOK(false);
   }

   // Rewinds the timeline for the next stage and opens the gate fully; the clock stays frozen
   // during the sequence.
   game_i = 0;
   gate_x = 0;
   cnt_stop_FLG = true;
   bgmPlayer_.play("stage_clear", true);
  }
  // Every 4th frame below 4*tmp one white/grey pair starts moving, e.g. for "Stage Clear!" (12
  // letters) on frames 0, 4, ..., 44.
  if (cnt < tmp << 2) {
   if (cnt % 4 == 0) {
    msg[cnt>>2].setSpeed(-60, 0, 6);
    msg[(cnt>>2)+tmp].setSpeed(60, 0, 6);
   }
  }
  // At 70 every letter moves upward and characters stop being drawn by paint.
  if (cnt == 70) {
   for(int i = 0; i < (tmp << 1); ++i) {
    msg[i].setSpeed(0, -10, 12);
   }
   char_paint_FLG = false;
  }
  if (70 <= cnt && cnt < 70 + tmp) {
   // 文字が上に上がるところ
   for(int i = 0; i < (tmp << 1) && msg[i].speed_y < 0; ++i) {
    ++msg[i].speed_y;
   }
  }
  // Adds energy*100 and hit ratio*100 to the score, e.g. 30 energy and 90% add 3000 and 9000; the
  // lines stack downward at +0, +25 and +50 px.
  if (cnt == 70 + tmp) {
   Font f = new Font("Serif", Font.BOLD, 16);
   String str;
   str = "Energy Bonus : " + (mine.energy * 100);
   msg[(tmp<<1)  ] = new FlowString(f, str, 0,0);
   int hi = getHRatio();
   str = "Shooting Ratio : " + hi + "%";
   msg[(tmp<<1)+1] = new FlowString(f, str, 0,0);
   str = "Shooting Bonus : " + (hi * 100);
   msg[(tmp<<1)+2] = new FlowString(f, str, 0,0);
   for (int i = (tmp<<1); i <= (tmp<<1)+2; ++i) {
    msg[i].setXYCenter(g, HALF_W, HALF_H);
    msg[i].setRGBGrad(20, 20, 20);
   }
   msg[(tmp<<1)+1].y += 25;
   mine.score += mine.energy * 100;
   msg[(tmp<<1)+2].y += 50;
   mine.score += hi * 100;
   int i;
   // The empty loop stops at the first nonzero special level; i reaching 5 means all five are 0,
   // which earns the 10000 hero bonus on a fourth line at +75.
   for (i = 0; i < 5 && mine.special_level[i] == 0; ++i);
   if (i == 5) {
    msg[(tmp<<1)+3] = new FlowString(f, "Hero Bonus : 10000", 0,0);
    msg[(tmp<<1)+3].setXYCenter(g, HALF_W, HALF_H);
    msg[(tmp<<1)+3].setRGBGrad(20, 20, 20);
    msg[(tmp<<1)+3].y += 75;
    mine.score += 10000;
   }
  }
  // At frame 100, full energy or a 100% ratio turn their lines rainbow, as does the hero line when
  // present.
  if (cnt == 100) {
   if (mine.energy == Mine.max_energy) {
    msg[(tmp<<1)].rainbowOK(true);
    msg[(tmp<<1)].setRGBGrad(10, 10, 10);
   }
   if (getHRatio() == 100) {
    msg[(tmp<<1)+1].rainbowOK(true);
    msg[(tmp<<1)+2].rainbowOK(true);
    msg[(tmp<<1)+1].setRGBGrad(10, 10, 10);
    msg[(tmp<<1)+2].setRGBGrad(10, 10, 10);
   }
   if (msg[(tmp<<1)+3] != null) {
    msg[(tmp<<1)+3].rainbowOK(true);
    msg[(tmp<<1)+3].setRGBGrad(10, 10, 10);
   }
  }
  // Frames 100..100+tmp-1 turn white letter cnt-100 rainbow, one per frame.
  if ( 100 <= cnt && cnt < 100 + tmp) {
   // レインボー
   msg[cnt-100].rainbowOK(true);
  }
  // At 210 the grey copies are removed and everything else fades to black.
  if (cnt == 210) {
   for (int i = 0; i < msg.length; ++i) {
    if (msg[i] != null) {
     if (tmp <= i && i < (tmp << 1)) {
      msg[i] = null;
      continue;
     }
     msg[i].rainbowOK(false);
     msg[i].setRGBGrad(10, 10, 10);
     msg[i].setRGBLim(0, 0, 0);
     msg[i].gradOK(true);
    }
   }
  }
  // After frame 270 the gate closes 15 px per frame, from 0 to 180 in 12 frames.
  if (270 < cnt) {
    if (gate_x < (WIDTH >> 1)) {
      gate_x += 15;
    }
  }
  for (int i = msg.length-1; i >= 0; --i) {
   if (msg[i] != null) {
    msg[i].paint(g);
   }
  }
  // Only type 3 player bullets are drawn during the sequence.
  for(int i = 0; i < mine.bullet_max; ++i) {
    if(mine.bullet[i] != null) {
     if (mine.bullet[i].Btype == 3) {
      mine.bullet[i].paint(g);
     }
    }
  }
  mine.paint(g);
  g.setColor(Color.black);
  g.fillRect(0, 0, gate_x, HEIGHT);
  g.fillRect(WIDTH-gate_x, 0, gate_x, HEIGHT);

  ++cnt;
  // Once the gate is shut, the ship is parked below the screen at x 175 with no bullets, and
  // energy is refilled: to full with the hero bonus, otherwise by max_energy/4, capped at
  // max_energy.
  if (gate_x >= (WIDTH >> 1)) {
   mine.spd_x = 0;
   mine.spd = Mine.spd_base;
   mine.x = gate_x = WIDTH >> 1;
   mine.y = HEIGHT + 20;
   mine.setTmp();
   mine.flgDown();
   mine.delBullets();

   int i;
   for (i = 0; i < 5 && mine.special_level[i] == 0; ++i);
   if (i == 5) {
    mine.energy = Mine.max_energy;
   }
   else{
    if ((mine.energy += Mine.max_energy >> 2) > Mine.max_energy) {
     mine.energy = Mine.max_energy;
    }
   }
   no_key_FLG = true;
   no_my_move_FLG = true;
   soundPlayer_.stopAll();
   myFree();
   enemyOff();
   hit = 0;
   time_cnt = 0;
   stage_clear_FLG = false;
   ++stage;
   // After stage index 4 without dog_FLG, or after index 5, the ending runs; otherwise the next
   // stage's intro starts.
   if ((stage == 5 && !dog_FLG) || stage == 6) {
    ending_FLG = true;
   }
   else {
    stage_start_FLG = true;
   }
   bgmPlayer_.stopAll();
  }
 }

 /**
  * Latches: once gameover_FLG is set, only myInit clears it.
  */
 boolean isGameOver() {
  if(mine != null && mine.isDead()) {
    gameover_FLG = true;
  }
  return gameover_FLG;
 }

 // 非同期的に呼び出される
 public final void paint(Graphics g) {
  // Each branch draws into offg and flips; earlier branches take priority, so game over beats the
  // opening, the opening beats pause, and so on.
  if(mine == null) return;
  Graphics cg = canvas.getGraphics();
  if (quit_FLG) return;
  // gameoverEvent returns true in every case, so game over always ends paint here.
  if(gameover_FLG && gameoverEvent(offg)) {
    flip(cg);
    return;
  }
  if (open_FLG) {
    openingEvent(offg);
    flip(cg);
    return;
  }
  if (pause_FLG) {
    pause_msg.paint(offg);
    if (paint_sleep_FLG) {
      offg.setColor(Color.red);
      offg.setFont(basefont);
      offg.drawString("Game Speed : "+sleep_time, 5, 40);
    }
    flip(cg);
    return;
  }

  // The background is copied only while draw_back_FLG is set.
  if (setBackImage(backG)) {
    offg.drawImage(backI, 0, 0, this);
  }

  for(int i = 0; i < star.length; ++i) {
    star[i].paint(offg);
  }

  // endingEvent returns true in every case, so the ending replaces the play view.
  if (ending_FLG && endingEvent(offg)) {
    flip(cg);
    return;
  }

  if (stage_start_FLG) {
    stageStartEvent(offg);
    flip(cg);
    return;
  }

  // The HUD shows energy while the ship is alive and the score at the bottom, with any mode labels
  // stacked one text line higher each.
  if (mine.energy > 0) {
   mine.paintEnergy(offg);
  }
  // スコア描画
  offg.setFont(new Font("Serif",Font.BOLD, 14));
  offg.setColor(Color.white);
  offg.drawString("score "+mine.score, 5, HEIGHT-5);
  offg.setColor(new Color(230, 230, 255));
  if (GameCharacter.sniper_mode_FLG) {
   offg.drawString("Sniper Mode",5, HEIGHT-5 - Useful.getYLength(offg));
  }
  if (Mine.ojo_FLG) {
   offg.drawString("OJO-SAMA Mode",5, HEIGHT-5 - Useful.getYLength(offg) * 2);
  }
  else if (Mine.rennda_FLG) {
   offg.drawString("RENNDA Mode",5, HEIGHT-5 - Useful.getYLength(offg) * 2);
  }
  // ステージクリアーのとき
  if(stage_clear_FLG) {
    // Drawn before the characters, so the characters (while still enabled) appear over the clear
    // text.
    stageClearEvent(offg);
  }

/* キャラクターの描画  -------------------------------- */
  if (char_paint_FLG) {
    // Slots 0..69 are drawn first, then type 3 player bullets, then the background slots 70..189
    // on top.
    for(int i = 0; i < 70; ++i) {
      if(enemy[i] != null){
        enemy[i].paint(offg);
      }
    }
    for(int i = 0; i < mine.bullet_max; ++i) {
      if(mine.bullet[i] != null) {
       if (mine.bullet[i].Btype == 3) {
        mine.bullet[i].paint(offg);
       }
      }
    }
    for(int i = 70; i < Cnum; ++i) {
      if (enemy[i] != null) {
        enemy[i].paint(offg);
      }
    }
  }
/* ここまで  ----------------------------------------- */

  if (boss_num != -1) {
    // boss_num is only set while the clock-stopping character is tracked.
    enemy[boss_num].paintEnergy(offg);
  }

  // 会話イベント
  if (msg_FLG) {
    msgEvent(offg);
  }

  if (char_paint_FLG && mine != null) {
   mine.paint(offg);
  }
  if (paint_sleep_FLG) {
   offg.setColor(Color.red);
   offg.setFont(basefont);
   offg.drawString("Game Speed : "+sleep_time, 5, 40);
  }
  flip(cg);
 }

 /**
  * Scales the 350x400 frame to the canvas size (700x800 by default); callers pass a fresh
  * canvas.getGraphics(), which this disposes.
  */
 void flip(Graphics g) {
  g.drawImage(offi, 0, 0, CANVAS_WIDTH, CANVAS_HEIGHT, this);
  g.dispose();
 }

 // 終了メッセージの表示
 void paintQuitMsg(Graphics g) {
  // Draws 3-px bands outward from the centre, their grey falling by 3 per step and floored at 0,
  // then the farewell text in red.
  int c = 255;
  for (int i = 0; i <= HALF_H+6; i += 3) {
   g.setColor(new Color(c,c,c));
   g.fillRect(0, HALF_H+i+3, WIDTH, 3);
   g.fillRect(0, HALF_H-i, WIDTH, 3);
   c -= 3;
   if (c < 0) c = 0;
  }
  g.setFont(stagefont);
  g.setColor(Color.red);
  Useful.centeringMsg("See you again!", g, WIDTH, HEIGHT);
 }

 // エンディング
 boolean endingEvent(Graphics g) {
  // The failure ending plays unless the game reached stage index 6 or dog_FLG is set.
  if (stage != 6 && !dog_FLG) {
    ending1(g);
  }
  else {
    ending2(g);
  }
  return true;
 }

 // 失敗エンド
 void ending1(Graphics g) {
  // Types three lines at frames 40, 110 and 180, then at 300 resets to the opening with the new
  // ship parked below the screen.
  g.setColor(Color.black);
  g.fillRect(0, 0, WIDTH, HEIGHT);
  Font f = new Font("Serif",Font.BOLD,26);

  switch(cnt) {
    case 40:
      msg[0] = new FlowString(f, "DOG is missing.", 0,0);
      msg[0].setXYCenter(g, HALF_W, (HALF_H-30));
      msg[0].setRGB(255,255,255);
      msg[0].gradOK(false);
      soundPlayer_.play("type");
      break;
    case 110:
      msg[1] = new FlowString(f, "You failed. Try again!", 0,0);
      msg[1].setXYCenter(g, HALF_W, (HALF_H+50));
      msg[1].setRGB(255,255,255);
      msg[1].gradOK(false);
      soundPlayer_.play("type");
      break;
    case 180:
      msg[0] = new FlowString(f, "The End", 0,0);
      msg[0].setXYCenter(g, HALF_W, HALF_H);
      msg[0].setRGB(255,255,255);
      msg[0].gradOK(false);
      msg[1] = null;
      soundPlayer_.play("type");
      break;
    default:
      break;
  }
  if (msg[0]!=null) {
    msg[0].paint(g);
  }
  if (msg[1]!=null) {
    msg[1].paint(g);
  }

  ++cnt;
  if (cnt >= 300) {
    AllInitialize();
    mine.spd_x = 0;
    mine.spd = Mine.spd_base;
    mine.x = WIDTH >> 1;
    mine.y = HEIGHT + 20;
    mine.getBStat();
    mine.cnt = 0;
    mine.setTmp();
    mine.flgDown();
    mine.delBullets();
  }
 }

 // 成功エンド
 void ending2(Graphics g) {
  // Credits driven by cnt over 1500 frames: the header, six role/name pairs every 140 frames, the
  // ship rising with a companion, a closing line, then a continue into stage 1 with the current
  // ship.
  switch(cnt) {
    case 50:
      msg[0]= new FlowString(new Font("Serif",Font.ITALIC, 28),"Staff",0,0);
      msg[0].setXYCenter(g, HALF_W, HALF_H);
      BackStar.changeSpd(0);
      bgmPlayer_.play("ending");
      break;
    case 140:
      msg[0].setRGBs(255,255,255, 0,0,0, 30,30,30);
      break;
    case 210:
    case 350:
    case 490:
    case 630:
    case 770:
    case 910:
      String staffs[] = new String[] {
       "Producer",
       "Program",
       "Character",
       "Design",
       "Composer",
       "Special Thanks"
      };
      // (cnt-70)/140 - 1 maps 210 to 0 and 910 to 5, one role per 140 frames.
      String str = staffs[(cnt-70)/140 - 1];
      msg[0] = new FlowString(new Font("Serif",Font.ITALIC,26),str,-10,HEIGHT/3,4,0,10);
      msg[1] = new FlowString(new Font("Serif",Font.ITALIC,26),str,70,HEIGHT/3,-4,0,10);
      msg[0].setRGBGrad(20, 20, 20);
      msg[1].setRGBGrad(20, 20, 20);
      break;
    case 230:
    case 370:
    case 510:
    case 650:
    case 790:
    case 930:
      // The second line appears 20 frames after each role, with different text for the last one.
      String str2 = "Nova";
      if (cnt == 930) {
       str2 = "CTRL - t";
      }
      Font f = new Font("Serif",Font.ITALIC,26);
      msg[2] = new FlowString(f,str2,0,HEIGHT*2/3,4,0,10);
      int len = msg[2].getXLength(g);
      // Places the line at WIDTH-len-80, and the copy 80 px to its right moving the opposite way.
      msg[2].x = WIDTH - (len + 40) - 40;
      msg[3] = new FlowString(f,str2,msg[2].x+80,HEIGHT*2/3,-4,0,10);
      msg[2].setRGBGrad(20, 20, 20);
      msg[3].setRGBGrad(20, 20, 20);
      break;

    // 80 frames after each role both pairs fade and drift apart, and 10 frames later all four
    // slots are cleared.
    case 290:
    case 430:
    case 570:
    case 710:
    case 850:
    case 990:
      for (int j = 0; j < 4; ++j) {
       msg[j].setRGBs(220,220,220, 0,0,0, 30,30,30);
       if (j%2 == 0) msg[j].setSpeed(4, 0, 10);
       else msg[j].setSpeed(-4, 0, 10);
      }
      break;
    case 300:
    case 440:
    case 580:
    case 720:
    case 860:
    case 1000:
      for (int j = 0; j < 4; ++j) {
       msg[j] = null;
      }
      break;
    // At 301 a type 109 character is created at the ship's position in slot 0; at 368 its vertical
    // speed drops by 1.
    case 301:
      int e[] = {0,109,mine.x, mine.y};
      enemy[0] = Enemy.setEnemy(e);
      break;
    case 368:
      enemy[0].spd_y -= 1;
      break;
    case 1050:
      msg[0] = new FlowString(new Font("Serif", Font.BOLD, 21), "And you...", 0, 0, 4, 0, 10);
      msg[0].setXYCenter(g, HALF_W-40, HALF_H);
      msg[1] = new FlowString(new Font("Serif", Font.BOLD, 21), "And you...", msg[0].x+8*10, msg[0].y, -4, 0, 10);
      msg[0].setRGBGrad(20, 20, 20);
      msg[1].setRGBGrad(20, 20, 20);
      break;
    case 1110:
      msg[0].setRGBLim(0, 0, 0);
      msg[1] = null;
      break;
    case 1122:
      msg[0] = null;
      break;
    case 1170:
      String str3 = "Thank You for Your Playing!";
      tmp = str3.length();
      chr = new char[tmp];
      str3.getChars(0, tmp, chr, 0);
      Font f2 = new Font("Serif", Font.ITALIC, 23);
      g.setFont(f2);
      int x3 = ((WIDTH - g.getFontMetrics().stringWidth(str3)) >> 1) - 10;
      for (int j = 0; j < tmp; ++j) {
       if (j != 0) x3 += g.getFontMetrics().stringWidth(""+chr[j-1])+1;
       msg[j] = new FlowString(f2, ""+chr[j], x3, HEIGHT/3+30);
       msg[j].setRGBGrad(8, 8, 8);
       msg[j].rainbowOK(true);
       for (int i = 0; i < j*4; ++i){
        msg[j].move();
       }
      }
      msg[tmp] = new FlowString(new Font("Serif", Font.BOLD, 16), "your score: "+mine.score,0,0);
      msg[tmp].setXYCenter(g, HALF_W, HALF_H+50);
      msg[tmp].setRGB(255,255,255);
      break;
    default:
      break;
  }
  // After frame 300 the ship climbs 1 px per frame until y -30, with a line drawn from it to the
  // slot 0 character.
  if (300 < cnt){
    if (mine.y > -30) {
      mine.y -= 1;
    }
    if (enemy[0] != null) {
      if(enemy[0].y > -30) {
        enemy[0].move();
      }
      g.setColor(new Color(220,220,220));
      g.drawLine(mine.x, mine.y, enemy[0].x, enemy[0].y);
      enemy[0].paint(g);
    }
    mine.paint(g);
  }

  // Opens the gate 10 px per frame on frames 121..136.
  if (120 < cnt && cnt < 120+(WIDTH/2)/10) {
    if (gate_x > 0) {
      gate_x -= 10;
    }
  }
  // After frame 1110 the gate closes 10 px per frame until it covers the screen.
  if (1110 < cnt && gate_x < (WIDTH >> 1)) {
    gate_x += 10;
  }
  g.setColor(Color.black);
  g.fillRect(0, 0, gate_x, HEIGHT);
  g.fillRect(WIDTH-gate_x, 0, gate_x, HEIGHT);
  for (int i = 0; i < msg.length; ++i) {
   if (msg[i] != null) {
    msg[i].paint(g);
   }
  }

  ++cnt;
  // Saves the ship, installs a throwaway Mine so that myInit's continue path lowers the levels of
  // that one, resets, then restores the saved ship with its score and levels at stage 0; the Enter
  // key jumps cnt to 1498 to reach this sooner.
  if(cnt == 1500) {
    Mine tmp = mine;
    mine = new Mine();
    continue_FLG = true;
    AllInitialize();
    stage = 0;
    ++clear_num;
    mine = tmp;
    mine.spd_x = 0;
    mine.spd = Mine.spd_base;
    mine.x = WIDTH >> 1;
    mine.y = HEIGHT + 20;
    mine.getBStat();
    mine.cnt = 0;
    mine.setTmp();
    mine.flgDown();
    mine.delBullets();
  }
 }

 // ゲームオーバー時の画面
 boolean gameoverEvent(Graphics g) {
  // Each call adds 100 to cnt and draws 100 diagonal red lines starting at row cnt, with red
  // falling by 1 every 4 lines from 255-(cnt>>2), e.g. 155 at cnt 400; once cnt reaches 800 the
  // menu is drawn instead.
  if (cnt == WIDTH+HEIGHT+1) {
    return true;
  }
  if(cnt < HEIGHT +HEIGHT) {
    int c = 255-(cnt >> 2);
    for(int i=cnt; i<cnt+100; ++i) {
      if(c < 0) c = 0;
      g.setColor(new Color(c,0,0));
      Useful.drawLine(g, 0, i, -Math.PI/4, 3*WIDTH>>1);
      if (i%4 == 0) --c;
    }
    cnt += 100;
    return true;
  }
  // "GAME OVER" gets a grey shadow 2 px down and right; the key letters are aligned after the
  // width of "Continue  ".
  g.setFont(stagefont);
  int x = Useful.getXCenter("GAME OVER",g,WIDTH);
  g.setColor(Color.gray);
  g.drawString("GAME OVER",x+2,174+2);
  g.setColor(Color.white);
  g.drawString("GAME OVER",x,174);

  g.setFont(new Font("Serif",Font.BOLD,15));
  g.setColor(Color.white);
  x = Useful.getXCenter("Continue  c",g,WIDTH);
  g.drawString("Continue",x,210);
  g.drawString("Reset",x,230);
  g.drawString("Quit",x,250);
  x += Useful.getXLength("Continue  ",g);
  g.drawString("c",x,210);
  g.drawString("r",x,230);
  g.drawString("q",x,250);
  return true;
 }

 // 命中回数[%]
 public final int getHRatio() {
  // Counts this stage's rows of types 0..199 until the {0} row, adjusts by -2 for index 3 and +2
  // for indices 0 and 2, and returns the integer percentage, e.g. 45 hits of 50 gives 90.
  int num = 0;
  for(int i = 0; stage_dat[stage][i][0] != 0; ++i) {
    if (0 <= stage_dat[stage][i][1] && stage_dat[stage][i][1] < 200) {
     ++num;
    }
  }
  if (stage == 3) {
   num -= 2;
  }
  if (stage == 0 || stage == 2) {
   num += 2;
  }
  return 100 * hit / num;
 }

 final Image loadImage(String filename) {
  // Returns null when the resource is missing or reading fails; otherwise it copies the bytes,
  // builds the image with the toolkit and registers it with the tracker.
  InputStream in = getClass().getResourceAsStream(filename);
  if (in == null) {
   return null;
  }
  ByteArrayOutputStream out = new ByteArrayOutputStream();
  byte[] buffer;
  try {
   // The buffer is sized by available(), and reading repeats until end of stream.
   buffer = new byte[in.available()];
   for(int len; (len = in.read(buffer)) != -1; ) {
    out.write(buffer, 0, len);
   }
  }
  catch(IOException ioe) {
   ioe.printStackTrace();
   return null;
  }
  try {
   in.close();
   out.close();
  }
  catch(IOException ioe) {}
  Image image = getToolkit().createImage(out.toByteArray());
  mt.addImage(image, 0);
  return image;
 }

 /**
  * Boolean.valueOf is true only for "true", ignoring case; a missing parameter gives false.
  */
 final boolean getParamBool(String pname) {
  String str = getParameter(pname);
  if(str == null) return false;
  return Boolean.valueOf(str).booleanValue();
 }

 /**
  * A missing parameter gives 0; Integer.parseInt throws NumberFormatException on non-numeric text.
  */
 final int getParamInt(String pname) {
  String str = getParameter(pname);
  if(str == null) return 0;
  return Integer.parseInt(str);
 }

 // アプレットスレッドのスタート
 public final void start() {
  // Each start launches a new loop thread, and any older loop exits once it sees th changed.
  th = new Thread(this);
  th.start();
  quit_FLG = false;
 }

 // アプレットスレッドの終了
 public final void stop() {
  // run checks th on every pass, so this ends the loop after its current pass.
  th = null;
 }

 // スレッドのスリープ（ミリ秒単位）
 public static final void sleep(int k) {
  // An interrupt just shortens the sleep.
  try {
    Thread.sleep(k);
  }
  catch(InterruptedException exception) {}
 }

 // 背景の塗りつぶしを行わない
 public final void update(Graphics g) {
  // AWT's default update clears the component before painting; calling paint directly skips that
  // clear.
  paint(g);
 }

 public static void main(String[] args) {
  // The flag must be set before showFrame and init read it; the frame is shown first so that
  // init's createImage has a displayable component.
  Sniper sniper = new Sniper();
  sniper.mIsApplication = true;
  sniper.showFrame();
  sniper.init();
  sniper.start();
 }

 public class MyCanvas extends Canvas {
  MyCanvas() {
   // Disabling focus traversal keys lets Tab reach keyPressed, where it switches specials instead
   // of moving focus.
   setFocusTraversalKeysEnabled(false);
   addKeyListener(new KeyAdapter() {
    public void keyPressed(KeyEvent event) {
     int key = event.getKeyCode();
     /* ゲームオーバー時、エンディング時なども受け付けるキー */
     switch (key) {
     // Enter during the ending jumps cnt near its end: ending2 wraps at 1500 two frames later, and
     // ending1 resets on its next frame since cnt is already past 300.
     case KeyEvent.VK_ENTER:
      if(ending_FLG) {
       cnt = 1498;
       return;
      }
      break;
     // C means continue only on the game-over screen; otherwise it falls through and later selects
     // the next special.
     case KeyEvent.VK_C:
      if(gameover_FLG) {
       continue_FLG = true;
       AllInitialize();
       return;
      }
      break;
     // Quits at any time; dispose triggers windowClosed, which quits again and exits standalone
     // runs.
     case KeyEvent.VK_Q:
      quit();
      frame.dispose();
      return;
     case KeyEvent.VK_R:
      AllInitialize();
      return;
     case KeyEvent.VK_F5:
      toggleBgmPlayable();
      return;
     case KeyEvent.VK_S:
      GameCharacter.sniper_mode_FLG = !GameCharacter.sniper_mode_FLG;
      return;
     // Ctrl+T toggles test mode, only on the opening screen.
     case KeyEvent.VK_T:
      if(open_FLG && ((event.getModifiers() & InputEvent.CTRL_MASK) != 0)) {
       soundPlayer_.play("open");
       test_FLG = !test_FLG;
      }
      break;
     case KeyEvent.VK_F1:
      // F1 speeds the game up and F2 slows it, keeping sleep_time within 1..100 ms.
      if(--sleep_time < 1) sleep_time = 1;
      return;
     case KeyEvent.VK_F2:
      if(++sleep_time > 100) sleep_time = 100;
      return;
     case KeyEvent.VK_F3:
      paint_sleep_FLG = !paint_sleep_FLG;
      return;
     case KeyEvent.VK_F4:
      toggleSoundPlayable();
      return;
     // F6 toggles rennda mode and turns ojo mode off; the V key does the reverse.
     case KeyEvent.VK_F6:
      Mine.rennda_FLG = !Mine.rennda_FLG;
      Mine.ojo_FLG = false;
      return;
     }

     // P toggles pause except on the opening and game-over screens.
     if (key == KeyEvent.VK_P) {
      if(!open_FLG && !gameover_FLG) {
       pause_FLG = !pause_FLG;
       if(!pause_FLG) {
        pause_msg.cnt = 0;
       }
      }
     }

     if (open_FLG) {
      // Space, Enter or Z leaves the opening for the stage intro; the one-second sleep blocks the
      // event thread after the start sound.
      if(key == KeyEvent.VK_SPACE
        || key == KeyEvent.VK_ENTER || key == KeyEvent.VK_Z) {
       open_FLG = false;
       stage_start_FLG = true;
       no_my_move_FLG = true;
       myFree();
       soundPlayer_.stopAll();
       bgmPlayer_.stopAll();
       soundPlayer_.play("open");
       sleep(1000);
       return;
      }
     }

     // 自機のエネルギーが無いときは操作不能
     if(mine.energy <= 0) {
       // Only the keys handled above work while the ship has no energy.
       return;
     }

     // テストモード用のキー操作
     if(test_FLG == true) {
      // Test keys: PageUp/PageDown change the selected special's level, Home refills energy, and
      // Insert/Delete change all five levels, each followed by getBStat.
      switch(key) {
      case KeyEvent.VK_PAGE_UP:
        mine.special_level[mine.special_num] += 1;
        mine.getBStat();
        return;
      case KeyEvent.VK_PAGE_DOWN:
        mine.special_level[mine.special_num] -= 1;
        mine.getBStat();
        return;
      case KeyEvent.VK_HOME:
        mine.energy = Mine.max_energy;
        return;
      case KeyEvent.VK_DELETE:
        for (int i = 0; i < 5; ++i) {
         mine.special_level[i] -= 1;
        }
        mine.getBStat();
        return;
      case KeyEvent.VK_INSERT:
        for (int i = 0; i < 5; ++i) {
         mine.special_level[i] += 1;
        }
        mine.getBStat();
        return;
      default:
        if (stage_start_FLG || open_FLG) {
         // During the intro or opening a digit picks the stage as (digit+5)%6, so 1 gives index 0,
         // 6 gives 5 and 0 gives 5.
         if (Character.isDigit((char)key)) {
          stage = ((key - KeyEvent.VK_0) + 5) % 6;
          return;
         }
        }
      }
     }
     // キー操作を受け付けないとき
     if (no_key_FLG) return;
     // Moving: only the first press of a direction calls myMove, because no_move_FLG blocks
     // repeated calls until any direction key is released; the direction flags stay set for Mine's
     // own movement.
     switch(key) {
       case KeyEvent.VK_UP:
       case KeyEvent.VK_I:
       mine.up_FLG = true;
       if(!no_move_FLG) {
         mine.myMove();
       }
       no_move_FLG = true;
       break;

       case KeyEvent.VK_DOWN:
       case KeyEvent.VK_K:
       mine.down_FLG = true;
       if(!no_move_FLG) {
         mine.myMove();
       }
       no_move_FLG = true;
       break;

       case KeyEvent.VK_LEFT:
       case KeyEvent.VK_J:
       mine.left_FLG = true;
       if(!no_move_FLG) {
         mine.myMove();
       }
       no_move_FLG = true;
       break;

       case KeyEvent.VK_RIGHT:
       case KeyEvent.VK_L:
       mine.right_FLG = true;
       if(!no_move_FLG) {
         mine.myMove();
       }
       no_move_FLG = true;
       break;

       case KeyEvent.VK_Z:
       // In rennda mode each shot needs a release of Z in between, since keyReleased sets
       // rennda_ok_FLG again.
       if(Mine.rennda_FLG && !rennda_ok_FLG) {
        return;
       }
       mine.shot_FLG = true;
       mine.cnt = 0;
       mine.shot();
       rennda_ok_FLG = false;
       break;

       case KeyEvent.VK_CONTROL:
       case KeyEvent.VK_C:
       // Ctrl or C cycles the special forward through 0..4; Tab or X cycles it backward; both
       // refresh stats and reset mine.cnt.
       if (++mine.special_num == 5) mine.special_num = 0;
       mine.getBStat();
       mine.cnt = 0;
       break;
       case KeyEvent.VK_TAB:
       case KeyEvent.VK_X:
       if (--mine.special_num < 0) mine.special_num = 4;
       mine.getBStat();
       mine.cnt = 0;
       break;

       case KeyEvent.VK_SHIFT:
       // The special fires once per Shift press, and only while the ship is not faster than
       // spd_base.
       if (!shift_FLG) {
         if (mine.spd <= Mine.spd_base) {
           mine.special_FLG = true;
           shift_FLG = true;
         }
       }
       break;
       case KeyEvent.VK_1:
       case KeyEvent.VK_2:
       case KeyEvent.VK_3:
       case KeyEvent.VK_4:
       case KeyEvent.VK_5:
       // Keys 1..5 select special 0..4 directly.
       mine.special_num = key - KeyEvent.VK_0 - 1;
       mine.getBStat();
       mine.cnt = 0;
       break;
       case KeyEvent.VK_V:
       // V toggles ojo mode, turns rennda off and fires once with the new mode.
       Mine.ojo_FLG = !Mine.ojo_FLG;
       Mine.rennda_FLG = false;
       mine.cnt = 0;
       mine.shot();
       break;
       default:
       break;
      }
    }

    public void keyReleased(KeyEvent event) {
     // Releases are ignored while keys are locked; any direction release clears no_move_FLG so the
     // next press calls myMove again.
     if(no_key_FLG) return;
     switch(event.getKeyCode()){
     case KeyEvent.VK_UP:
     case KeyEvent.VK_I:
       no_move_FLG = false;
       mine.up_FLG = false;
       break;

     case KeyEvent.VK_DOWN:
     case KeyEvent.VK_K:
       no_move_FLG = false;
       mine.down_FLG = false;
       break;

     case KeyEvent.VK_LEFT:
     case KeyEvent.VK_J:
       no_move_FLG = false;
       mine.left_FLG = false;
       break;

     case KeyEvent.VK_RIGHT:
     case KeyEvent.VK_L:
       no_move_FLG = false;
       mine.right_FLG = false;
       break;

     case KeyEvent.VK_Z:
       mine.shot_FLG = false;
       rennda_ok_FLG = true;
       break;

     case KeyEvent.VK_SHIFT:
       shift_FLG = false;
       break;
     }
    }
   });
  }
 }
}
