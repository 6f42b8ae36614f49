/*
 * Every Player call succeeds and does nothing.
 */
package org.briviro.plugin.device.util;

import javax.microedition.media.Player;

/**
 * Player for a content type the device cannot play: it plays nothing.
 */
public class NullPlayer implements Player {

	@Override
	public void realize() {
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void close() {
	}

	@Override
	public void setLoopCount(int count) {
	}

	@Override
	public Object getControl(String controlType) {
		// It has no controls at all, so a volume lookup gets null.
		return null;
	}
}
