/*
 * Handles a click by calling PointsDialogManager.showDialog on the manager's login dialog, then
 * submitLogin, and then dismissing that dialog.
 */
package com.qy.rank;

import android.view.View;

final class DialogOkListener implements View.OnClickListener {
    private PointsDialogManager manager;

    DialogOkListener(PointsDialogManager manager) {
        this.manager = manager;
    }

    public final void onClick(View view) {
        PointsDialogManager.showDialog(this.manager.loginDialog);
        PointsDialogManager.submitLogin(this.manager);

        this.manager.loginDialog.dismiss();
    }
}
