/*
 * Builds and drives the module's dialogs: login, register, points upload and the account popup
 * menu. Each action stores its input in fields, shows a ProgressDialog, then posts message 0 after
 * a short delay to its own Handler, which reads those fields, calls RankingApi and dismisses
 * progressDialog. Login, register and the menu use context; the upload uses context2, which is set
 * by the points dialogs, so one of them must be shown before uploadPoints runs. hideDialog and
 * showDialog toggle a dialog's showing flag so that button handlers can keep it open after a
 * click.
 */
package com.qy.rank;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PointsDialogManager {
	private RankMarker callback;
	
	public String email;
	/**
	 * When true, showMenu adds a third item for uploading points.
	 */
	public boolean hasPoints = false;
	AlertDialog loginDialog;
	AlertDialog registerDialog;
	
	/**
	 * These Handlers attach to the Looper of the thread that constructs the manager, so their work
	 * runs on that thread.
	 */
	private LoginResultHandler loginHandler = new LoginResultHandler(this);
	private RegisterHandler registerHandler = new RegisterHandler(this);
	private UpdateHandler updateHandler = new UpdateHandler(this);
	
	private UploadHandler uploadHandler = new UploadHandler(this);
	private LoginHandler handler = new LoginHandler(this);
	AlertDialog pointsDialog;
	EditText pointsInput;
	ProgressDialog progressDialog;
	PopupWindow menuPopup;

	Context context;
	/**
	 * Context of the points dialogs; UploadHandler and the upload listeners use it instead of
	 * context.
	 */
	Context context2;
	
   private EditText passwordInput;
   private EditText userInput;

	public String username;
	/**
	 * Static, so all managers share it: 1 after showLoginDialog and 2 after showRegisterDialog.
	 */
	static int dialogType = 0;
	public String password;
	
	/**
	 * Clears, through reflection, the private mShowing flag that AlertDialog inherits from Dialog.
	 * The dialog stays on screen, but the dismiss that follows a button click does nothing. If the
	 * field cannot be found or set, the stack trace is printed and the dialog behaves as usual.
	 */
	public static void hideDialog(AlertDialog dialog){
        Field field;
        try {
            field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            // 将mShowing变量设为false，表示对话框已关闭
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Restores the flag, so the next dismiss, whether automatic after a click or explicit, closes
     * the dialog.
     */
    public static void showDialog(AlertDialog dialog) {
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            // 将mShowing变量设为true，表示对话框已显示
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Replaces manager.registerDialog on each call; its register button validates and submits, and
	 * its cancel button closes the dialog.
	 */
	static void showRegisterDialog(PointsDialogManager manager)
	{
	    dialogType = 2;
	    AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
	    builder.setTitle("注册账号");
	    builder.setView(View.inflate(manager.context, R.layout.register_dialog, null));
	    manager.registerDialog = builder.create();
	    manager.registerDialog.setCancelable(true);
	    manager.registerDialog.setButton("注册", new RegisterClickListener(manager));
	    manager.registerDialog.setButton2("取消", new RegisterCancelListener(manager));
	    manager.registerDialog.show();
	}

	/**
	 * Submits the login dialog as its login button does: checks the input, then logs in.
	 */
	static void submitLogin(PointsDialogManager manager)
	{
	    new LoginClickListener(manager).onClick(manager.loginDialog, DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * Score of the current points dialog. showPointsDialog and UploadPointsListener set it, and
	 * UploadHandler reads it.
	 */
	int points = 0;
	public PointsDialogManager(Context context)
	{
		this.context = context;
	}
	
	public final void showLoginDialog()
	{
		
	    dialogType = 1;
	    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
	    builder.setTitle("账号登录");
	    View view = View.inflate(this.context, R.layout.pointer_dialog2, null);
	    builder.setView(view);
	    loginDialog = builder.create();
	    loginDialog.setCancelable(true);
	    loginDialog.setButton("登录", new LoginClickListener(this));
	    loginDialog.setButton2("取消", new LoginCancelListener(this));
	    // The dialog's views exist only after show() has built its content, so the fields are
	    // looked up after this call.
	    loginDialog.show();
	    if(AppState.loggedInUser != null){
	    	this.passwordInput = (EditText)(this.loginDialog.findViewById(R.id.input1));
	    	this.userInput = (EditText)this.loginDialog.findViewById(R.id.input0);
	    	this.passwordInput.setText(AppState.loggedInUser.getPassword());
	    	this.userInput.setText(AppState.loggedInUser.getUsername());
	    }
	    ((TextView)loginDialog.findViewById(R.id.link)).setOnClickListener(new LoginLinkListener(this));
	}

	/**
	 * Works like showPointsDialog, except that the score is typed into a plain EditText and parsed
	 * by UploadPointsListener.
	 */
	public final void showUploadDialog(Context context2)
	{
	     if(this.pointsDialog != null){
	    	 this.pointsDialog.dismiss();
	     }
	     this.context2 = context2;
	     AlertDialog.Builder builder = new AlertDialog.Builder(context2);
	     builder.setTitle("积分上传");
	     builder.setIcon(R.drawable.hero);
	     this.pointsInput = new EditText(context2);
	     builder.setView(this.pointsInput);
	     this.pointsDialog = builder.create();
	     this.pointsDialog.setCancelable(false);
	     this.pointsDialog.setButton("上传",new UploadPointsListener(this));
	     this.pointsDialog.setButton2("取消", new UploadDismissListener(this));
	     this.pointsDialog.show();
	 }

	/**
	 * action selects the text and the main button. 1 offers a retry after a failed upload, 2
	 * reports success with the nickname and ranking and leads to the ranking list, and any other
	 * value asks whether to upload. For example, (ctx, 350, 0) prompts to upload 350 points.
	 * Action 2 reads AppState.currentUser, which must then be non-null.
	 */
	public final void showPointsDialog(Context context2, int points, int action)
	{
	    // Only one points dialog is kept, so an open one is dismissed before its replacement is
	    // built.
	    if(this.pointsDialog != null)
	    {
	      this.pointsDialog.dismiss();
	    }
	    this.points = points;
	    this.callback = null;
	    this.context2 = context2;

	    AlertDialog.Builder builder = new AlertDialog.Builder(context2);
	    builder.setTitle("积分上传");
	    builder.setIcon(R.drawable.hero);
	    View view = View.inflate(context2, R.layout.pointer_dialog, null);
	    TextView textView = (TextView)view.findViewById(R.id.msg);


	    String msg = "";
	    String buttonText;
	    if(action == 1){
	    	msg =  "您的积分为" + points + "\n上传失败，是否重试?";
	    	buttonText = "重试";
	    }else if(action == 2) {
	    	msg = AppState.currentUser.getNickName()+",积分上传成功!"+"\n您的积分为" + points + ",游戏排名"+AppState.currentUser.getRanking()+"位";
	    	buttonText = "排行榜";
	    }else{
	    	msg = "您的积分为" + points + ",是否上传到服务器?";
	    	buttonText =  "上传";
	    }
	  
	    textView.setText(msg);
	    builder.setView(view);
	    this.pointsDialog = builder.create();
	    // Not cancelable, so only its two buttons close it.
	    this.pointsDialog.setCancelable(false);
	    this.pointsDialog.setButton(buttonText, new ExchangeDialogListener(this,action));
	    this.pointsDialog.setButton2("取消", new UploadCancelListener(this));
	    this.pointsDialog.show();
	}
	/**
	 * context must be an Activity for the cast below.
	 */
	public final void showMenu(View toggleButton){
	    LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();
	    View menuView = layoutInflater.inflate(R.layout.menu,null);
	    ListView listView = (ListView)menuView.findViewById(R.id.menu_list);
	    listView.setDivider(context.getApplicationContext().getResources().getDrawable(R.drawable.menu_divider));
	    ArrayList<Map<String,String>> items = new ArrayList<Map<String,String>>();
	    HashMap<String,String> item1 = new HashMap<String,String>();
	    item1.put("name", "切换用户");
	    items.add(item1);
	    HashMap<String,String> item2 = new HashMap<String,String>();
	    item2.put("name", "退出登录");
	    items.add(item2);
	    if(hasPoints){
		    HashMap<String,String> item3 = new HashMap<String,String>();
		    item3.put("name", "上传积分");
		    items.add(item3);
	    }
	    SimpleAdapter adapter = new SimpleAdapter(this.context, items, R.layout.menu_item, new String[]{"name"}, new int[]{R.id.name});
	    listView.setAdapter(adapter);
	    TextView popText=  new TextView(context);  
	    popText.setText("test");  
	    
	    menuPopup = new PopupWindow(context);  
	    menuPopup.setContentView(menuView);  
	    menuPopup.setWidth(context.getResources().getDimensionPixelSize(R.dimen.popWindow_width));  
	    menuPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);  
	    menuPopup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.menu_bg));  
	    
	    // The popup sits at the top right, shifted down by the button's bottom plus two and a
	    // quarter of its height. For example, a bottom of 100 and a height of 40 give 100 + 80 +
	    // 10 = 190 pixels.
	    menuPopup.showAtLocation(toggleButton, Gravity.RIGHT|Gravity.TOP, 0, toggleButton.getBottom() + (toggleButton.getHeight()<<1)+(toggleButton.getHeight()>>2));  
	    menuPopup.setFocusable(true);  
	    menuPopup.update();  
	    
	    listView.setOnItemClickListener(new MenuItemClickListener(this));
	}
	
	/**
	 * Stores the credentials for LoginResultHandler. Removing a pending message 0 first means that
	 * repeated calls within the 200 ms delay lead to one login, which uses the latest values.
	 */
	public final void login(String username, String password)
	{
	    this.username = username;
	    this.password = password;
	    this.progressDialog = ProgressDialog.show(this.context, "请等待...", "正在为您登录...", true);
	    LoginResultHandler resultHandler = this.loginHandler;
	    resultHandler.removeMessages(0);
	    resultHandler.sendMessageDelayed(resultHandler.obtainMessage(0), 200L);
	}
	/**
	 * Same scheme with a 100 ms delay, feeding RegisterHandler.
	 */
	public final void register(String username, String password,String email)
	{
	    this.password = password;
	    this.username = username;
	    this.email = email;
	    this.progressDialog = ProgressDialog.show(this.context, "请等待...", "正在为您注册...", true);
	    RegisterHandler register = this.registerHandler;
	    register.removeMessages(0);
	    register.sendMessageDelayed(register.obtainMessage(0), 100L);
	}
	
	/**
	 * Clears any manager parked in AppState.pointsManager; UploadHandler parks this one again if
	 * no user is logged in.
	 */
	public final void uploadPoints()
	{
		AppState.pointsManager = null;
	    this.progressDialog = ProgressDialog.show(this.context2, "请等待...", "正在为您上传积分...", true);
	    UploadHandler upload = this.uploadHandler;
	    upload.removeMessages(0);
	    upload.sendMessageDelayed(upload.obtainMessage(0), 500L);
	}
	
	/**
	 * The new password is kept in password and the nickname in email.
	 */
	public final void updateInfo(String password, String nickName)
	{
	    this.password = password;
	    this.email = nickName;
	    this.progressDialog = ProgressDialog.show(this.context, "请等待...", "正在为你更新信息...", true);
	    UpdateHandler update = this.updateHandler;
	    update.removeMessages(0);
	    update.sendMessageDelayed(update.obtainMessage(0), 100L);
	}
}
