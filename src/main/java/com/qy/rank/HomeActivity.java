/*
 * Home screen that shows the current user's name, score and rank, a one-row account menu and a
 * pull-to-refresh ranking list. It reads and writes the shared AppState (currentUser, loggedIn,
 * pointsManager) and keeps static handles to itself and its list so other classes can reach them.
 * onCreate chooses one of three things: show the login dialog, log in again with saved
 * credentials, or just fill the labels. Afterwards, refreshAfterLogin and refresh redraw the
 * labels and menu, and the list pulls its rows through loadData.
 */
package com.qy.rank;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends Activity implements DataSource {
    PointsDialogManager accountManager;
    public RefreshListView refreshList;
    /**
     * Stops loadData from starting a second RefreshTask. Only loadData sets it, and nothing in
     * this class clears it.
     */
    boolean fetching = false;
    private SimpleAdapter menuAdapter;
    private ArrayList menuData;
    private ListView menuList;
    private TextView nameView;
    private TextView rankView;
    private TextView scoreView;
    /**
     * Both the constructor and onCreate set this, so it points at the most recently created
     * HomeActivity.
     */
    public static HomeActivity instance = null;
    /** The ranking list of the latest home; RankingApi fills its rows. */
    public static RefreshListView rankingView;


    public HomeActivity() {
        instance = this;
        Log.i("Home", "HomeActivity构造" + instance);
    }

    /**
     * Rebuilds the single menu row inside the same list, so the adapter that holds menuData sees
     * the change. The label shows the profile text whenever currentUser is non-null, whatever
     * loggedIn says.
     */
    private void refreshMenu() {
        this.menuData.removeAll(this.menuData);
        HashMap menuItem = new HashMap();
        menuItem.put("iconId", R.drawable.icon_profile);
        String menuName = "用户登录";
        if (AppState.currentUser != null) {
            menuName = "个人资料";
        }

        menuItem.put("name", menuName);
        menuItem.put("btnItem", R.drawable.boult_receive);
        this.menuData.add(menuItem);
        this.menuAdapter.notifyDataSetChanged();
    }

    public final void logout() {
        AppState.currentUser = null;
        refreshMenu();
    }

    /**
     * Updates the labels and menu. If a points manager exists, it is pointed at this activity
     * before it is asked to upload points.
     */
    public final void refreshAfterLogin() {
        refreshUserInfo();
        refreshMenu();
        if (AppState.pointsManager != null) {
            AppState.pointsManager.context2 = this;
            AppState.pointsManager.uploadPoints();
        }
    }

    /** Shows the user's new score and rank, and reloads the ranking list. */
    public final void refresh() {
        refreshUserInfo();
        this.refreshList.refresh();
    }

    public final void refreshUserInfo() {
        if (AppState.currentUser == null) {
            this.nameView.setText("游侠");
            this.scoreView.setText("积分:-");
            this.rankView.setText("排名-");
            // The menu is rebuilt only on the logged-out branch.
            refreshMenu();
        } else {
            this.nameView.setText(AppState.currentUser.getNickName());
            this.scoreView.setText("积分:" + AppState.currentUser.getScores());
            this.rankView.setText("排名" + AppState.currentUser.getRanking());
        }
    }

    @Override
    public final Object loadData() {
        // Example: the first call sets fetching and starts a RefreshTask. Later calls do nothing
        // until fetching is cleared. The return value is always null.
        if (!fetching) {
            fetching = true;
            new RefreshTask(this).execute((Object[]) null);
        }
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this step comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        instance = this;
        View view = View.inflate(this, R.layout.cl_home, null);
        setContentView(view);
        nameView = (TextView) view.findViewById(R.id.tvName);
        scoreView = (TextView) view.findViewById(R.id.tvPrestige);
        rankView = (TextView) view.findViewById(R.id.tvRank);

        Log.w("Home", "HomeActity>>onCreate:" + instance);
        ((TextView) findViewById(R.id.cl_third_title)).getPaint().setFakeBoldText(true);
        // The same list is stored in both the instance field and the static field.
        this.refreshList = rankingView = ((RefreshListView) findViewById(R.id.rlvListView));
        this.refreshList.setDataSource(this);
        this.menuList = ((ListView) findViewById(R.id.lvMenu));
        this.menuData = new ArrayList();
        HashMap menuItem = new HashMap();
        menuItem.put("iconId", R.drawable.icon_profile);
        String menuName = "用户登录";
        // Here the profile label also requires loggedIn, unlike in refreshMenu.
        if ((AppState.currentUser != null) && (AppState.loggedIn)) {
            menuName = "个人资料";
        }
        menuItem.put("name", menuName);
        menuItem.put("btnItem", R.drawable.boult_receive);
        this.menuData.add(menuItem);
        this.menuAdapter = new SimpleAdapter(this, this.menuData, R.layout.cl_menu_item, new String[]{"iconId", "name", "btnItem"}, new int[]{R.id.cl_menu_icon, R.id.cl_menu_name, R.id.cl_more_menu_icon_selector});
        this.menuList.setAdapter(this.menuAdapter);
        this.menuList.setOnItemClickListener(new HomeItemClickListener(this));

        this.accountManager = new PointsDialogManager(this);

        // With no user, the login dialog is shown. With a stored user who is not logged in, the
        // manager gets this activity as its context and logs in with the saved username and
        // password. Otherwise the labels are filled directly.
        if (AppState.currentUser == null) {
            this.accountManager.showLoginDialog();
        }else if (!AppState.loggedIn){
            this.accountManager.context = this;
            this.accountManager.login(AppState.currentUser.getUsername(), AppState.currentUser.getPassword());
        }
        else
            refreshUserInfo();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("按键", "keyCode:" + keyCode + "///" + event.getRepeatCount() + "//" +
                String.valueOf(event.getClass()));

        // A first press of Back still reaches super but is reported as handled. Repeated presses
        // and other keys return whatever super returns.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {

            super.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
