/*
 * Cancel-button handler for a dialog: it passes the manager's login dialog to
 * PointsDialogManager.showDialog and logs the press. Unlike the OK listener, it neither submits
 * the login nor dismisses the dialog.
 */
package com.qy.rank;

import android.content.DialogInterface;
import android.util.Log;

final class LoginCancelListener implements DialogInterface.OnClickListener {
    private PointsDialogManager manager;

    LoginCancelListener(PointsDialogManager manager) {
        this.manager = manager;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PointsDialogManager.showDialog(this.manager.loginDialog);

        Log.w("我", "这里是登录界面>>取消按钮");
    }
}
