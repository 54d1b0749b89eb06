/*
 * Frees a sound clip when it stops: on STOP it detaches itself, then stops, closes and flushes the
 * clip.
 */
package sniper;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

class	LineListenerImpl
	implements LineListener 
{
	public void update(LineEvent ev) {
		if (ev.getType() == LineEvent.Type.STOP) {
			Clip clp = (Clip)ev.getLine();
			clp.removeLineListener(this);//それ自身のリスナーを消す
			clp.stop();
			clp.close();
			clp.flush();
		}
	}
}
