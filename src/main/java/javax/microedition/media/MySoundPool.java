/*
 * Maps caller-chosen keys to SoundPool sample ids. Samples must be loaded with put before
 * playSound can play them, and every one plays on the music stream.
 */
package javax.microedition.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Short sound effects from raw resources, played through Android's SoundPool.
 */
public class MySoundPool {

	private final SoundPool pool;
	/**
	 * Key to sample id; a second put with the same key replaces the id.
	 */
	private final HashMap sounds = new HashMap();

	public MySoundPool(int maxStreams) {
		pool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
	}

	/** Loads raw resource rawId as sound number key. */
	public void put(int key, Context context, int rawId, int priority) {
		sounds.put(key, pool.load(context, rawId, priority));
	}

	/** Plays sound key loop + 1 times at rate (1 is normal) and the music stream's volume. */
	public void playSound(int key, int loop, int rate, Context context) {
		Integer id = (Integer) sounds.get(key);
		// Unknown keys play nothing.
		if (id == null) {
			return;
		}
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The volume follows the music stream's level, e.g. 9 of 15 gives 0.6 on both channels.
		float volume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// SoundPool loads samples asynchronously, so a sound played right after put may not sound
		// yet.
		pool.play(id, volume, volume, 1, loop, rate);
	}
}
