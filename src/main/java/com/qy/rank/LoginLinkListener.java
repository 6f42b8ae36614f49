/*
 * Handles one click by swapping the login dialog for the register dialog; both dialogs belong to
 * the PointsDialogManager given at construction, which this listener only reads.
 */
package com.qy.rank;

import android.view.View;

/**
 * The login dialog's link: closes the login dialog and opens the register dialog.
 */
final class LoginLinkListener implements View.OnClickListener {
	private PointsDialogManager manager;

	LoginLinkListener(PointsDialogManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(View view) {
		// A failed input check leaves mShowing false, so it is restored for dismiss() to work.
		PointsDialogManager.showDialog(this.manager.loginDialog);
		this.manager.loginDialog.dismiss();
		// Runs after dismiss, so the login dialog is already closing when the register dialog
		// opens.
		PointsDialogManager.showRegisterDialog(this.manager);
	}
}
