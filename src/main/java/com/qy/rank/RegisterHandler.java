/*
 * On a message, registers a new account from the username, password and email held by a
 * PointsDialogManager. Without a network connection it only closes the progress dialog. On success
 * it refreshes the manager's screen, shows a toast and closes the register dialog. On failure it
 * shows the register dialog again with its error view visible.
 */
package com.qy.rank;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qy.rank.api.RankingApi;
import com.qy.rank.api.UserInfo;

final class RegisterHandler extends Handler {
    private PointsDialogManager manager;

    RegisterHandler(PointsDialogManager manager) {
        this.manager = manager;
    }

    public final void handleMessage(Message message) {
        if (!AppState.checkNetwork(this.manager.context)) {
            this.manager.progressDialog.dismiss();
        }else {
            try {
                UserInfo userInfo = new UserInfo();
                userInfo.setUsername(this.manager.username);
                userInfo.setPassword(this.manager.password);
                // The email value is sent as the nickname.
                userInfo.setNickName(this.manager.email);
                if (RankingApi.registerUser(this.manager.context, userInfo)) {
                    // Any context other than HomeActivity is cast to UserInfoActivity, so the
                    // manager must hold one of these two.
                    if ((this.manager.context instanceof HomeActivity)) {
                        ((HomeActivity) this.manager.context).refreshAfterLogin();
                    } else {
                        ((UserInfoActivity) this.manager.context).refreshFields();
                    }
                    Toast.makeText(this.manager.context, "注册成功", Toast.LENGTH_SHORT).show();
                    this.manager.registerDialog.dismiss();
                    return;
                }
                this.manager.registerDialog.show();
                this.manager.registerDialog.findViewById(R.id.cl_err).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                this.manager.progressDialog.dismiss();
            }
        }
    }
}
