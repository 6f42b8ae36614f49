/*
 * Saves edits to the logged-in account. It copies AppState.currentUser, replaces the password and
 * nickname (taken from the manager's email) and sends the copy through RankingApi.updateUserInfo.
 * On success the copy replaces currentUser. On failure the register dialog's fields are reset from
 * the unchanged currentUser. The progress dialog is closed in every case once the network check
 * passes.
 */
package com.qy.rank;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.qy.rank.api.RankingApi;
import com.qy.rank.api.UserInfo;

final class UpdateHandler extends Handler {
    private PointsDialogManager manager;

    UpdateHandler(PointsDialogManager manager) {
        this.manager = manager;
    }

    public final void handleMessage(Message message) {
        if (!AppState.checkNetwork(this.manager.context)) {
            this.manager.progressDialog.dismiss();
        } else {
            try {
                // Because the edits go on a copy, currentUser stays unchanged until the update
                // succeeds, and the failure branch relies on that to restore the fields.
                // AppState.currentUser must be non-null. If it is null, the exception is caught
                // and printed, and the finally block still closes the progress dialog.
                UserInfo userInfo = AppState.currentUser.copy();
                userInfo.setPassword(this.manager.password);
                userInfo.setNickName(this.manager.email);
                Boolean updated = Boolean.valueOf(RankingApi.updateUserInfo(
                        this.manager.context, userInfo));
                if (updated.booleanValue()) {
                    Toast.makeText(this.manager.context, "更新成功!", Toast.LENGTH_SHORT).show();
                    AppState.currentUser = userInfo;
                } else {
                    Toast.makeText(this.manager.context, "更新失败!", Toast.LENGTH_SHORT).show();
                    // input1, input0 and input3 receive the password, username and nickname.
                    EditText passwordEdit = (EditText) this.manager.registerDialog
                            .findViewById(R.id.input1);
                    passwordEdit.setText(AppState.currentUser.getPassword());
                    EditText usernameEdit = (EditText) this.manager.registerDialog
                            .findViewById(R.id.input0);
                    usernameEdit.setText(AppState.currentUser.getUsername());
                    EditText nickNameEdit = (EditText) this.manager.registerDialog
                            .findViewById(R.id.input3);
                    nickNameEdit.setText(AppState.currentUser.getNickName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.manager.progressDialog.dismiss();
            }
        }
    }
}
