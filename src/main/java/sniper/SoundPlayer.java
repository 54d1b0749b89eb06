/*
 * Loads wav resources into Clips under a name and plays them. clipMap_ holds the main clip for
 * each name, and nameMap_ keeps the path so an extra clip can be opened when a sound is requested
 * while it is still running. play does nothing for unloaded names or until setPlayable(true). The
 * state argument chooses between skipping (PLAY_SINGLE), overlapping with a fresh clip, or
 * replacing the running clip (PLAY_STOP_PREVIOUS). Extra clips are kept in playingClips_, which
 * stopAll closes and removeStoppedSoundFromList prunes on background threads.
 */
package sniper;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;

public class SoundPlayer {
	// play の state 引数の値
	public static final int PLAY_NORMAL = 0,
	                        PLAY_SINGLE = 1,
	                        PLAY_STOP_PREVIOUS = 2;
	
	// クリップ名とwavファイル名を紐付ける
	private Map nameMap_ = new HashMap();
	
	// Clipインスタンスをクリップ名と紐付けてもつ
	private Map clipMap_ = new HashMap();
	
	/**
	 * The list is synchronized because background threads read and remove from it; the pruning
	 * thread also holds its lock while it iterates.
	 */
	private List playingClips_ = Collections.synchronizedList(new ArrayList());
	private LineListener lineListener_ = new LineListenerImpl();
	
	// 再生可能かどうか
	private boolean isPlayable_;
	
	public boolean load(String name, String wavFilePath){
		// 拡張子の位置
		int point = wavFilePath.lastIndexOf(".");
		if( point==-1 )
			return false;
		// wavファイルのみ
		String extension = wavFilePath.substring(point+1).toLowerCase();
		// The extension is lower-cased first, so ".WAV" is accepted too.
		if( !extension.equals("wav") )
			return false;
		// ファイル読み込みオープン
		Clip clip = getClip(wavFilePath);
		if(clip==null)
			return false;
		// ファイル読み込み済みである事を登録
		clipMap_.put(name, clip);
		nameMap_.put(name, wavFilePath);
		return true;
	}
	
	private Clip getClip(String wavFilePath){
		try{
			// The path is looked up on the classpath through the class loader, not on the file
			// system.
			InputStream is = getClass().getClassLoader().getResourceAsStream(wavFilePath);
			AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(new BufferedInputStream(is));
			DataLine.Info info = new DataLine.Info(Clip.class, audioInputStream.getFormat());
			Mixer.Info[] infos = AudioSystem.getMixerInfo();
			// Each mixer is tried in turn, and the first that gives a clip that opens is used;
			// failures are printed and the next is tried, with null returned if none work.
			for( int i=0; i<infos.length; i++ ){	// why loop though mixer information??? because some of them don't have the right resource etc.
				// Get a clip resource.
				try{
					Clip clip = (Clip)AudioSystem.getMixer( infos[i] ).getLine( info );
					// Open audio clip and load samples from the audio input stream.
					clip.open( audioInputStream );
					audioInputStream.close();
					return clip;
				}catch( Exception ex ){ex.printStackTrace();}
			}
			audioInputStream.close();
		}catch( Exception ex ){ex.printStackTrace();}
		return null;
	}
	
	public boolean isPlayable(){
		return isPlayable_;
	}
	
	public void setPlayable(boolean flag){
		isPlayable_ = flag;
	}
	
	/**
	 * 未ロードの場合はならしません
	 */
	public void play(String name){
		play(name, false, PLAY_NORMAL);
	}
	/**
	 * 未ロードの場合はならしません
	 */
	public void play(String name, boolean loop){
		play(name, loop, PLAY_NORMAL);
	}
	
	/**
	 * 未ロードの場合はならしません
	 */
	public void play(String name, int state){
		play(name, false, state);
	}
	
	/**
	 * 再生処理の本体
	 */
	public void play(String name, boolean loop, int state){
		Object obj = clipMap_.get(name);
		if( obj==null )
			return;
		if( obj instanceof Clip ){
			if( !isPlayable_ )
				return;
			final Clip clip = (Clip)obj;
			if( clip.isRunning() ){
				if( state==PLAY_SINGLE )
					return;
				final Clip newClip = getClip(nameMap_.get(name).toString());
				if( newClip==null )
					return;
				if( state==PLAY_STOP_PREVIOUS ){
					// PLAY_STOP_PREVIOUS: the fresh clip becomes the main clip for the name, and
					// the stopped old one goes into playingClips_ with the listener so stopAll can
					// close it later.
					clipMap_.put(name, newClip);
					clip.stop();
					clip.addLineListener(lineListener_);
					playingClips_.add(clip);
				}else{
					// Any other state: the main clip keeps playing, and the fresh clip plays
					// alongside it, tracked only in playingClips_.
					newClip.addLineListener(lineListener_);
					playingClips_.add(newClip);
				}
				if( loop )
					newClip.loop(Clip.LOOP_CONTINUOUSLY);
				newClip.start();
			}else{
				// An idle clip is rewound to frame 0 before it starts again.
				clip.setFramePosition(0);
				if( loop ) clip.loop(Clip.LOOP_CONTINUOUSLY);
				// 別スレッドで再生を開始する
				new Thread(){public void run(){clip.start();}}.start();
			}
		}
	}
	
	public void pause(String name){
		// 未実装
	}
	
	public void stop(String name){
		// The pruning runs on its own thread, so stopped clips may still be in the list when this
		// method returns.
		removeStoppedSoundFromList();
		Clip clip = (Clip)clipMap_.get(name);
		if( clip!=null )
			clip.stop();
	}
	
	public void stopAll(){
		// Only the main clips in clipMap_ are stopped here; overlapping clips are stopped and
		// closed by the thread below.
		for( Map.Entry entry : (Set<Map.Entry>)clipMap_.entrySet() ){
			Clip clip = (Clip)entry.getValue();
			if( clip!=null && clip.isRunning() )
				clip.stop();
		}
		new Thread(){
			public void run(){
				// 閉じるのに時間がかかるので、写しを取ってロックの外で閉じる
				Object[] clips = playingClips_.toArray();
				for( int i=clips.length-1; 0<=i; i-- ){
					final Clip clip = (Clip)clips[i];
					clip.removeLineListener(lineListener_);
					clip.stop();
					clip.close();
					clip.flush();
				}
			}
		}.start();
	}
	
	private void removeStoppedSoundFromList(){
		new Thread(){
			public void run(){
				// 削除しながら進むので末尾から処理する
				synchronized( playingClips_ ){
					for( int i=playingClips_.size()-1; 0<=i; i-- ){
						try{
							if( !((Clip)playingClips_.get(i)).isRunning() )
								playingClips_.remove(i);
						}catch(Exception ex){
						}
					}
				}
			}
		}.start();
	}
}
