/*
 * Maps MIDP Player calls straight onto the wrapped MediaPlayer and, through getControl, serves as
 * its own VolumeControl. realize, which prepares the player, has to come before start.
 */
package org.briviro.plugin.device.util;

import android.media.MediaPlayer;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A Player over an Android MediaPlayer that already has its data source. MIDP's stop pauses.
 */
public class AndroidMediaPlayer implements Player, VolumeControl {

	private final MediaPlayer player;
	private String contentType;

	public AndroidMediaPlayer(MediaPlayer player) {
		this.player = player;
	}

	public void setContentType(String type) {
		contentType = type;
	}

	@Override
	public void realize() throws MediaException {
		try {
			player.prepare();
		} catch (Exception e) {
			// Any failure of prepare, including IOException or IllegalStateException, reaches the
			// caller as a plain MediaException.
			throw new MediaException();
		}
	}

	@Override
	public void start() throws MediaException {
		try {
			player.start();
		} catch (IllegalStateException e) {
			throw new MediaException();
		}
	}

	@Override
	public void stop() {
		// Pausing only while playing keeps pause out of states where MediaPlayer rejects it, such
		// as before start.
		if (player.isPlaying()) {
			player.pause();
		}
	}

	@Override
	public void close() {
		player.release();
	}

	/** -1 loops for ever; any other count plays once. */
	@Override
	public void setLoopCount(int count) {
		player.setLooping(count < 0);
	}

	@Override
	public Object getControl(String controlType) {
		// Matches by suffix, so both "VolumeControl" and the full class name return this; every
		// other control is null.
		return controlType.endsWith("VolumeControl") ? this : null;
	}
}
