/*
 * Maps menu row positions to account actions on a PointsDialogManager. Row 0 reopens the login
 * dialog. Row 1 logs out by clearing AppState.currentUser and loggedIn and finishing the manager's
 * activity. Any other row opens the upload dialog, but only when the manager's hasPoints is true.
 */
package com.qy.rank;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private PointsDialogManager manager;

    MenuItemClickListener(PointsDialogManager manager) {
        this.manager = manager;
    }

    public final void onItemClick(AdapterView parent, View view,
                                  int position, long id) {
        if (position == 0) {
            this.manager.menuPopup.dismiss();
            this.manager.showLoginDialog();
        } else {
            if (position == 1) {
                this.manager.menuPopup.dismiss();
                AppState.currentUser = null;
                AppState.loggedIn = false;
                ((Activity) this.manager.context).finish();

                return;
            }

            if (this.manager.hasPoints) {
                this.manager.showUploadDialog(this.manager.context);
            }
            return;
        }
    }
}
