/*
 * Keeps MIDI sequences loaded from class-path resources under music names and plays them through
 * one default Sequencer, which is opened on first use or by initSynthesizer. Looping works through
 * the two listener methods: the first control change 111 after playback starts records a position
 * in microseconds, and an end-of-track meta event rewinds to it while the loop flag is set. Names
 * must be loaded before play, since unknown names are ignored, and closeSynthesizer drops the
 * sequencer so the next play reopens it.
 */
package sniper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.sound.midi.ControllerEventListener;
import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;

/**
 * MIDIファイルの管理、再生を行なうクラス.
 * 初期化せずに演奏すると、自動的にシーケンサーが初期化される。
 *
 */
public final class BgmPlayer
  implements ControllerEventListener, MetaEventListener
{
  
  /** 演奏オプション: 通常. **/
  public static final int PLAY_NORMAL = 0;
  /** 演奏オプション: 一度だけ. **/ 
  public static final int PLAY_SINGLE = 1;
  /** 演奏オプション: 前の演奏を止める. **/
  public static final int PLAY_STOP_PREVIOUS = 2;

  /**
   * 前回演奏して音楽の名前. 
   */
  private String nowBgmName_ = null;
  /**
   * 演奏可能かどうか.
   * falseの場合、音楽を演奏しない。
   */
  private boolean isPlayable_ = true;
  /**
   * ループするかどうか.
   */
  private boolean isLoop_;
  /**
   * MIDIを演奏するためのシンセサイザー. 
   */
  private Synthesizer synthesizer_;
  /**
   * MIDIの演奏を管理するクラス. 
   */
  private Sequencer sequencer_;
  /**
   * ループを開始する地点. 
   */
  private long loopStartPoint_;
  /**
   * 読み込み済みのMIDIを管理するクラス. 
   */
  private Map sequenceMap_;
  /**
   * 音楽名とファイル名との対応を管理. 
   */
  private Map nameMap_ = new HashMap();

  /**
   * コンストラクタ.
   */
  public BgmPlayer() {
    super();
    sequenceMap_ = new HashMap();
  }

  /**
   * シーケンサーを初期化.
   *
   */
  public void initSynthesizer() {
    try {
      // Any exception while getting or opening the sequencer is only printed.
      sequencer_ = MidiSystem.getSequencer(); 
      sequencer_.open(); 

      // Only controller 111 reaches controlChange, where its first occurrence marks the loop
      // start.
      int controllers[] = new int[] {111}; 
      sequencer_.addControllerEventListener(this, controllers); 
      sequencer_.addMetaEventListener(this);
      
      // Zero means no loop marker has been seen yet.
      loopStartPoint_ = 0;
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * 音楽を演奏.
   * @param sequence 演奏するMIDI
   */
  private void play(Sequence sequence) {
    if(sequencer_ == null)
      initSynthesizer();
    try {
      // Cleared for each sequence so that a loop point from the previous music is not reused; the
      // new one comes from this sequence's own controller 111 event.
      loopStartPoint_ = 0;
      sequencer_.setSequence(sequence);
      sequencer_.start();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * シーケンサーとシンセサイザーを解放.
   * 終了する場合、必ず呼んでください。
   *
   */
  public void closeSynthesizer() {
    if(sequencer_ != null) {
      sequencer_.stop();
      sequencer_.removeMetaEventListener(this);
      sequencer_.close();
      // Nulling the field lets the next play open a fresh sequencer.
      sequencer_ = null;
    }
    if(synthesizer_ != null) {
      synthesizer_.close();
      synthesizer_ = null;
    }
  }
  
  // ここからインターフェースの実装
  
  /**
   * 制御イベント(control change)のイベントリスナ. 
   */
  public void controlChange(ShortMessage shortMessage) { 
    // Despite its name this is a microsecond position, the same unit that meta later passes to
    // setMicrosecondPosition.
    long tick = sequencer_.getMicrosecondPosition(); 
    int controllerNumber = shortMessage.getData1(); 
    // Zero doubles as not yet set, so only the first marker after play counts; a marker at
    // position 0 still rewinds to the start.
    if( (controllerNumber == 111) && (loopStartPoint_ == 0) ) { 
      // ループの開始地点
      loopStartPoint_ = tick;
    } 
  }
  
  /**
   * meta変更イベントリスナ. 
   */
  public void meta(MetaMessage metaMessage) { 
    // Meta type 47 is the Standard MIDI File end-of-track event; with no recorded marker the
    // rewind goes to 0 and the whole piece repeats.
    if( (metaMessage.getType() == 47) && isLoop_ ) { 
      sequencer_.setMicrosecondPosition(loopStartPoint_); 
      sequencer_.start(); 
    } 
  }

  /**
   * 音楽を読み込む. 
   * @param bgmName 音楽名
   * @param fileName ファイル名
   */
  public boolean load( String bgmName, String fileName ) {
    // try-with-resources closes the stream. On any exception the file name is printed and false is
    // returned with both maps unchanged; loading an existing name again replaces its sequence.
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(fileName)) {
      Sequence sequence = MidiSystem.getSequence(in);
      if(sequence == null) return false;
      sequenceMap_.put(bgmName, sequence);
      nameMap_.put(bgmName, fileName);
    } catch(Exception exception) {
      System.err.println("Error in " + getClass() + ".load(): " + "\"" + fileName + "\"");
      exception.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * ファイルのリストから音楽を読み込む. 
   * @param fileName ファイルのリストを含んだファイル名 
   * @see #loadFromList(String, String)
   */
  public void loadFromList( String fileName ) {
    loadFromList(fileName, "");
  }

  /**
   * ファイルのリストから音楽を読み込む.
   * <br>リストファイルのフォーマットは以下の通り。
   * <br>
   * <br> 音楽名 ファイル名
   * <br>
   * <br>ファイル名は相対パスで記述する。
   * <br>'#'で始まる行はコメントアウトされる。
   * @param fileName ファイル名
   * @param prefix 各ファイル名の前に付け加えられる文字列
   */
  public void loadFromList(String fileName, String prefix) {
    String[] strings = ResourceUtil.loadFile(fileName);

    if(strings.length == 0) return;

    for(int i = 0; i < strings.length; i++) {
      // Lines starting with '#' are skipped; the others split on runs of spaces or tabs, need at
      // least two fields and ignore extra ones. Example: "title music/a.mid" with prefix "bgm/"
      // loads bgm/music/a.mid under "title".
      if(strings[i].charAt(0) != '#') {
        String[] StringData = strings[i].split("[ \t]+");
        if(StringData.length < 2) continue;
        load(StringData[0], prefix + StringData[1]);
      }
    }
  }

  /**
   * 音楽を演奏する.(PLAY_NORMAL) 
   * @param bgmName 演奏する音楽の名前
   * @see #play(java.lang.String, boolean, int)
   * @see #PLAY_NORMAL
   */
  public void play(String bgmName) {
    play(bgmName, false, PLAY_NORMAL);
  }

  /**
   * 音楽を演奏する. 
   * @param bgmName 演奏する音楽の名前
   * @param loop 円ループするかどうか
   * @see #play(java.lang.String, boolean, int)
   */
  public void play(String bgmName, boolean loop) {
    play(bgmName, loop, PLAY_NORMAL);
  }

  /**
   * 音楽を演奏する. 
   * @param bgmName　演奏する音楽の名前
   * @param option　オプション（PLAY_NORMAL等の定数）
   * @see #play(java.lang.String, boolean, int)
   * @see #PLAY_NORMAL
   */
  public void play(String bgmName, int option) {
    play(bgmName, false, option);
  }

  /**
   * 音楽を演奏する. 
   * @param bgmName 演奏する音楽の名前
   * @param loop 円ループするかどうか
   * @param option オプション（PLAY_NORMAL等の定数）
   * @see #PLAY_NORMAL
   * @see #PLAY_SINGLE
   * @see #PLAY_STOP_PREVIOUS
   */
  public final void play(String bgmName, boolean loop, int option) {
    Sequence sequence = (Sequence) sequenceMap_.get(bgmName);
    // A name that was never loaded is ignored, and the current music keeps playing.
    if (sequence == null)
      return;
    // PLAY_SINGLE leaves the same music running instead of restarting it; any other option, or a
    // stopped sequencer, restarts it from the beginning.
    if (option == PLAY_SINGLE && bgmName.equals(nowBgmName_) && sequencer_ != null && sequencer_.isRunning())
      return;
    // The name and loop flag are recorded even when playback is disabled, so replay and stop refer
    // to the last requested music.
    this.nowBgmName_ = bgmName;
    this.isLoop_ = loop;
    if (isPlayable_)
      play(sequence);
  }

  /**
   * 音楽を再演奏する。 
   */
  public final void replay() {
    // Restarts the last requested music with its stored loop flag, without checking isPlayable_.
    if(nowBgmName_ != null)
      play((Sequence) sequenceMap_.get(nowBgmName_));
  }

  /**
   * 前回演奏した音楽の情報をリセットする. 
   */
  public final void reset() {
    nowBgmName_ = null;
  }

  /**
   * 音楽を停止する. 
   * @param bgmName 停止する音楽の名前
   */
  public final void stop(String bgmName) {
    // The bgmName argument is not consulted: whatever the sequencer is playing stops. An
    // IllegalStateException from a closed sequencer is swallowed.
    if((nowBgmName_ != null) && (sequencer_ != null))  {
      try {
        sequencer_.stop();
      } catch(IllegalStateException ex) {
      }
    }
  }

  /**
   * 全ての音楽と,出力を停止する. 
   */
  public final void stopAll() {
    stop(nowBgmName_);
    closeSynthesizer();
  }

  /**
   * 演奏可能かどうかを設定する. 
   * @param playable 演奏可能か
   */
  public final void setPlayable(boolean playable) {
    this.isPlayable_ = playable;
  }

  /**
   * 演奏可能かどうかを返す. 
   * @return 演奏可能か
   */
  public final boolean isPlayable() {
    return isPlayable_;
  }

  /**
   * ガベージコレクション時に呼ばれる. 
   */
  public void finalize() {
    closeSynthesizer();
  }

  public static void main(String args[]) {
    // Runs on its own: loads one bundled MIDI resource and plays it looping.
    BgmPlayer bgmPlayer = new BgmPlayer();
    bgmPlayer.load("boss", "sniper/bgm/Attack_SpaceSoldierMidi.MID");
    bgmPlayer.play("boss", true);
  }



}
