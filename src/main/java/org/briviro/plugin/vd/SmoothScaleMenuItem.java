/*
 * Option menu entry that toggles device feature -13, smooth scaling. Its label follows the current
 * state, offering to disable scaling when it is on and to enable it when it is off.
 */
package org.briviro.plugin.vd;

import org.briviro.util.OptionMenuItem;
import org.briviro.zdj.R;

class SmoothScaleMenuItem implements OptionMenuItem {

	final DefaultVirtualDevice device;

	SmoothScaleMenuItem(DefaultVirtualDevice device) {
		this.device = device;
	}

	@Override
	public int getId() {
		return -13;
	}

	@Override
	public void onSelect() {
		if (device.isFeatureOn(-13)) {
			device.turnOffFeature(-13);
		} else {
			device.turnOnFeature(-13);
		}
	}

	@Override
	public int getStringId() {
		if (device.isFeatureOn(-13)) {
			return R.string.disable_smooth_scale;
		} else {
			return R.string.enable_smooth_scale;
		}
	}

}
