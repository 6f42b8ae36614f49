/*
 * Gives access to the virtual-screen bitmap and the SurfaceView it is shown on, besides the update
 * call.
 */
package org.briviro.util;

import android.graphics.Bitmap;
import android.view.SurfaceView;

/**
 * Pushes the virtual screen to the Android surface.
 */
public interface SurfaceUpdater {

	/** Redraws the dirty area of the virtual screen, or all of it when dirty is null. */
	void updateSurface(Rect dirty);

	boolean isFinishRepaint();

	SurfaceView getSurfaceView();

	Bitmap getVirtualScreen();
}
