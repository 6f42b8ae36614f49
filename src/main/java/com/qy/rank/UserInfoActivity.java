/*
 * Profile screen that copies AppState.currentUser into editable fields and a score label. onCreate
 * binds the views, creates its own PointsDialogManager, connects the avatar button and the
 * change-password button to listeners, and then fills the fields. The fields are filled again on
 * every onResume and whenever refreshFields is called, as RegisterHandler does after a successful
 * registration.
 */
package com.qy.rank;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class UserInfoActivity extends Activity {
    PointsDialogManager accountManager;
    EditText emailField;
    EditText passwordField;
    EditText phoneField;
    EditText usernameField;
    private ImageButton avatarButton;
    private TextView scoreView;

    /**
     * Requires a non-null AppState.currentUser. The password field shows the stored password, and
     * the email field shows the nickname.
     */
    public final void refreshFields() {
        this.usernameField.setText(AppState.currentUser.getUsername());
        this.passwordField.setText(AppState.currentUser.getPassword());
        this.emailField.setText(AppState.currentUser.getNickName());
        // Concatenating an empty string passes a String, so setText never treats the score as a
        // resource id.
        this.scoreView.setText(AppState.currentUser.getScores() + "");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View view = View.inflate(this, R.layout.cl_account, null);
        setContentView(view);
        this.usernameField = ((EditText) view.findViewById(R.id.cl_usr));
        this.passwordField = ((EditText) view.findViewById(R.id.cl_autograph));
        this.phoneField = ((EditText) view.findViewById(R.id.cl_phone));
        this.emailField = ((EditText) view.findViewById(R.id.cl_email));
        this.scoreView = ((TextView) view.findViewById(R.id.tv_userSunScroes));
        // The manager is created with this activity as its context, which RegisterHandler uses to
        // reach refreshFields.
        this.accountManager = new PointsDialogManager(this);
        this.avatarButton = ((ImageButton) view.findViewById(R.id.ivIcon));
        this.avatarButton.setOnClickListener(new MenuClickListener(this));
        ((Button) view.findViewById(R.id.btn_changePassword)).setOnClickListener(new PasswordChangeListener(this));
        // Fills the fields once the views exist, before the first onResume fills them again.
        refreshFields();
    }

    protected void onResume() {
        super.onResume();
        refreshFields();
    }
}
