/*
 * Runs a MIDP-style Java application inside an Android activity and adds SMS billing for in-game
 * items. onCreate binds this activity to the JavaApplicationManager, sets up the window and a
 * status-bar notification, loads features, the device and the virtual device, and asks for a
 * MIDlet launcher if no MIDlet is current. Lifecycle events and window attach/detach are passed to
 * the manager as pause and resume. checkFee stores the item index in curSMSID and sets the static
 * in flag; smsOK, smsCancel and smsFail clear that flag and report back to GM_Canvas.instanse. One
 * boolean is kept in a record store, and a launcher shortcut is added when a query finds none.
 */
package org.briviro.zdj;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.b;

import dalvik.system.VMRuntime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.rms.RecordStore;

import org.briviro.core123.DeviceManager;
import org.briviro.core123.FeatureManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.OptionMenuManager;
import org.briviro.core123.VirtualDeviceManager;
import org.briviro.plugin.device.MIDPDevice;
import org.briviro.util.AndroidActivityProxy;
import org.briviro.util.PlatformRequestListener;

/**
 * The three static sms arrays are parallel: one item index selects the billing code, the
 * confirmation text and the success text.
 */
public class BriviroActivity extends Activity implements b,
		PlatformRequestListener, AndroidActivityProxy {
	public static final String LOG_TAG = "Briviro";
	public static final int RUNNING_NOTIFICATION_ID = 0xFF;
	/**
	 * Set in onCreate; IsHaveInternet and checkFee read it, so they depend on onCreate having run.
	 */
	public static BriviroActivity instance;
	/**
	 * 12 * 1024 * 1024 = 12,582,912 bytes, passed to VMRuntime as a heap hint in initActivity.
	 */
	private static final int MIN_HEAP_SIZE = 12 * 1024 * 1024;
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;

	public static final int OPTIONMENU_ABOUT = 64160;
	public static final int OPTIONMENU_EXIT = 64161;

	/**
	 * The same manager object that onCreate binds through initJAM and that every lifecycle
	 * callback notifies.
	 */
	JavaApplicationManager jam = JavaApplicationManager.getInstance();
	/**
	 * Filled by registerEditText; changeContentView(View) hides the soft keyboard for each entry
	 * before it swaps views. Nothing in this class removes entries.
	 */
	private ArrayList editTexts = new ArrayList();

	// 表示当前类型的方式,取值0,1,2,3...
	public static int curSMSID;
	// 计费描述
	public static String smsStrs[] = { "激活游戏,信息费4元,通过短信代收,4元/条(不含通信费),是否确认购买?",
			"购买生命,信息费2元,通过短信代收,2元/条(不含通信费),是否确认购买?",
			"购买购买飞行火箭,信息费2元,通过短信代收,2元/条(不含通信费),是否确认购买?",
			"购买购买弹射鞋,信息费2元,通过短信代收,2元/条(不含通信费),是否确认购买?",
			"购买原地复活,信息费2元,通过短信代收,2元/条(不含通信费),是否确认购买?",
			"激活自动存档,信息费2元,通过短信代收,2元/条(不含通信费),是否确认购买?",
			"武装飞鸟,信息费2元,通过短信代收,2元/条(不含通信费),是否确认购买?" };
	// 计费成功提示
	public static String smsStrs1[] = { "已计过费，请继续游戏", "已计过费，您将获得5条生命.",
			"已计过费，您将获得5个飞行火箭.", "已计过费，您将获得获得弹射鞋.",
			"已计过费，您将获得6个原地复活道具.", "已计过费，您将获得获得自动保存道具.",
			"已计过费，您将获得获得新角色“武装飞鸟”." };
	// 计费SMS码
	public static String smsCentent[] = {
			"0411C1103111022176983711022176921501MC099278000000000000000000000000",
			"0211C1103111022176983711022176921601MC099278000000000000000000000000",
			"0211C1103111022176983711022176921701MC099278000000000000000000000000",
			"0211C1103111022176983711022176921801MC099278000000000000000000000000",
			"0211C1103111022176983711022176921901MC099278000000000000000000000000",
			"0211C1103111022176983711022176922001MC099278000000000000000000000000",
			"0211C1103111022176983711022176922101MC099278000000000000000000000000",
	};
	/**
	 * Also read by onRestart, which reopens the SMS activity while a purchase is still pending.
	 */
	public static boolean in = false;// 正在计费标志
	/**
	 * Assigned on the background thread started by showSB.
	 */
	Handler handler;

	@Override
	public void safeExit() {
        // Cancels both 0xFE and 0xFF (254 and 255); initActivity posts only 0xFF.
        getNotificationManager().cancel(RUNNING_NOTIFICATION_ID - 1);
        getNotificationManager().cancel(RUNNING_NOTIFICATION_ID);
		FeatureManager.destoryFeatures();
		DeviceManager.device.onDestroy();
		VirtualDeviceManager.virtualDevice.onDestroy();
		OptionMenuManager.recycle();

		System.gc();
		finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public AudioManager getAudioManager() {
		return (AudioManager) getSystemService(AUDIO_SERVICE);
	}

	@Override
	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	}

	@Override
	public LocationManager getLocationManager() {
		return (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Returns null after logging a warning when the package is not found; Bundle.getString also
	 * yields null for an absent key.
	 */
	@Override
	public String getManifestMetaValue(String name) {
		String value = null;
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			value = appInfo.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(LOG_TAG, e.getMessage());
		}
		return value;
	}

	@Override
	public NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	}

	/**
	 * Called from onCreate before any content view is set; requestWindowFeature has to run before
	 * setContentView or Android throws.
	 */
	@Override
	public void initActivity() {
		// 在状态栏中留一个图标，回到游戏
		Notification note = new Notification(R.drawable.ic_launcher, null,
				System.currentTimeMillis());
		// The intent targets this activity class with FLAG_ACTIVITY_BROUGHT_TO_FRONT, so tapping
		// the notification brings the running game forward.
		PendingIntent pintent = PendingIntent.getActivity(this, 0, new Intent()
				.setClassName(this.getPackageName(), this.getClass().getName())
				.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT), PendingIntent.FLAG_IMMUTABLE);
		note.setLatestEventInfo(this, this.getText(R.string.app_name),
				this.getPackageName(), pintent);
		getNotificationManager().notify(RUNNING_NOTIFICATION_ID, note);

		// Both calls are heap hints for the Dalvik runtime: at least 12 MB, aiming for 75%
		// utilisation.
		VMRuntime.getRuntime().setMinimumHeapSize(MIN_HEAP_SIZE);
		VMRuntime.getRuntime().setTargetHeapUtilization(
				TARGET_HEAP_UTILIZATION);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		OptionMenuManager.isEmpty();
	}

	@Override
	protected void onPause() {
		// The manager is paused before the framework's own onPause work runs.
		jam.notifyPaused();
		super.onPause();
		Log.i(LOG_TAG, "OnPause.");
	}

	@Override
	protected void onResume() {
		jam.notifyResumed();
		super.onResume();
		Log.i(LOG_TAG, "OnResume.");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(LOG_TAG, "OnDestroy.");
	}

	@Override
	protected void onStart() {
		Log.i(LOG_TAG, "OnStart.");
		super.onStart();
	}

	String str_jilu;
	boolean is_dyc = true;

	@Override
	protected void onRestart() {
		super.onRestart();
		
		// If the activity stopped during a purchase, the SMS activity is opened again with request
		// code 10.
		if (in) {
			Intent intent = new Intent();
			intent.setClass(this, SMS.class);
			startActivityForResult(intent, 10);// 表示要打开子Activity，应该用startActivityForResult方法。
		}

		Log.i(LOG_TAG, "OnRestart." + SMS.a());
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(LOG_TAG, "OnStop.");
	}

	@Override
	public void onLowMemory() {
		// Frees memory by killing other background processes before calling the framework handler.
		killBackgroundProcess();
		super.onLowMemory();
	}

	@Override
	public void onConfigurationChanged(Configuration conf) {
		Log.i(LOG_TAG, "Configuration changed.");
		super.onConfigurationChanged(conf);
	}

	@Override
	public void onAttachedToWindow() {
		// Attach and detach give the same notifications as onResume and onPause, so the manager
		// can receive them twice in a row.
		jam.notifyResumed();
	}

	@Override
	public void onDetachedFromWindow() {
		jam.notifyPaused();
	}

	/**
	 * 添加程序至桌面快捷方式
	 */
	private void addShortcut() {
		// Sends the launcher install-shortcut broadcast. The shortcut starts this activity with
		// ACTION_MAIN, using the package name plus the local class name. The duplicate extra set
		// to false asks the launcher not to add a second copy.
		if (!hasShortcut()) {
			Intent shortcut = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");

			String title = this.getString(R.string.app_name);
			// 快捷方式名称
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
			shortcut.putExtra("duplicate", false); // 不允许重复创建
			ComponentName comp = new ComponentName(this.getPackageName(),
					this.getPackageName() + "." + this.getLocalClassName());
			// 直接通过内建的方法类获取相应的快捷方式对象
			Intent shortcutIntent = new Intent(Intent.ACTION_MAIN)
					.setComponent(comp);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			// 快捷方式的图标
			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
					.fromContext(this, R.drawable.ic_launcher);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			sendBroadcast(shortcut);
		}
	}

	/**
	 * 检测桌面快捷方式是否存在
	 */
	private boolean hasShortcut() {
		// Any row whose title matches the trimmed app name means the shortcut exists. A null
		// cursor counts as no shortcut, so addShortcut will then send the broadcast.
		String url = "content://com.android.launcher.settings/favorites?notify=true";
		Uri CONTENT_URI = Uri.parse(url);
		Cursor c = this.getContentResolver().query(CONTENT_URI,
				new String[] { "title", "iconResource" }, "title=?",
				new String[] { this.getString(R.string.app_name).trim() }, null);
		if (c != null && c.getCount() > 0) {
			c.close();
			return true;
		}
		if (c != null) {
			c.close();
		}
		return false;
	}

	/**
	 * 通过application的标题判断快捷方式是否存在
	 */
	public static boolean hasShortcut(Context context) {
		// Uses the application label rather than the string resource. If the lookup throws, title
		// stays null and the query runs with a null argument.
		String title = null;
		try {
			final PackageManager pm = context.getPackageManager();
			title = pm.getApplicationLabel(
					pm.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA)).toString();
		} catch (Exception e) {
		}

		String CONTENT_URI = "content://com.android.launcher.settings/favorites?notify=true";
		// From Froyo (API 8) on, the launcher2 provider is queried instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			CONTENT_URI = "content://com.android.launcher2.settings/favorites?notify=true";
		}
		ContentResolver cresolver = context.getContentResolver();
		Cursor c = cresolver.query(Uri.parse(CONTENT_URI), null, "title=?",
				new String[] { title }, null);
		if (c != null && c.getCount() > 0) {
			c.close();
			return true;
		}
		if (c != null) {
			c.close();
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("Mete按键", "keyCode:" + keyCode + "///" + event.getRepeatCount()
				+ "//" + event.getClass());
		// Back is consumed and turned into a left soft-key press on GM_Canvas.instanse, so the
		// game decides what Back does. All other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GM_Canvas.instanse.keyPressed(GM_Canvas.key_LEFT_SOFT);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showExit() {
		// isShownExit stops dialogs from stacking. It is set only after show(), and each button
		// clears it.
		if (isShownExit) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getString(R.string.app_name));
		builder.setMessage(R.string.sure_exit);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.sure,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							// OK tells the manager the app is being destroyed, then exits through
							// safeExit.
							jam.notifyDestroyed();
							safeExit();
							MIDPDevice.is_pb = false;
							isShownExit = false;
						}
					}
				});
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Cancel resumes the manager, which was paused just before the dialog was
						// shown.
						jam.notifyResumed();
						isShownExit = false;
						MIDPDevice.is_pb = false;
					}
				});

		jam.notifyPaused();
		builder.create().show();
		isShownExit = true;
	}

	boolean isShownExit = false;

	public void killBackgroundProcess() {
		ActivityManager ams = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> pis = ams.getRunningAppProcesses();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo process : pis) {
			// A higher importance value means less important, so this kills every other process
			// ranked below a service, such as background or empty ones.
			if (process.pid != myPid
					&& process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
				android.os.Process.killProcess(process.pid);
				Log.d(LOG_TAG, "Kill background process:" + process.processName
						+ " pid:" + process.pid);
			}
		}
	}

	public void displayBriefMemory() {
		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// Shifting right by 10 turns bytes into KB, e.g. 524,288,000 >> 10 = 512,000 k.
		Log.i("我的", "系统剩余内存:" + (memoryInfo.availMem >> 10) + "k");
		Log.i("我的", "系统是否处于低内存运行：" + memoryInfo.lowMemory);
		Log.i("我的", "当系统剩余内存低于" + memoryInfo.threshold + "时就看成低内存运行");
	}

	@Override
	public void showAbout() {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle(R.string.about);
		ab.setMessage(R.string.aboutdetail);
		ab.create().show();
	}

	/**
	 * Returns true only when there is an active, connected network. Any exception, such as
	 * instance still being null before onCreate, gives false.
	 */
	public static boolean IsHaveInternet() {
		boolean isHave = false;
		try {
			ConnectivityManager cwjManager = (ConnectivityManager) instance
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cwjManager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return true;

			}
		} catch (Exception e) {
			return false;
		}

		return isHave;
	}

	/**
	 * The record is one boolean written with DataOutputStream (one byte); rms_player_readData must
	 * read the same fields in the same order.
	 */
	public final byte[] rms_player_getData() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeBoolean(is_dyc);
		return baos.toByteArray();
	}

	/**
	 * Deleting a store that doesn't exist throws, and that is ignored. is_dyc is then reset to
	 * true and the default record is written.
	 */
	public final void rms_player_new() {
		try {
			RecordStore.deleteRecordStore(str_jilu);
		} catch (Exception ex) {
		}
		is_dyc = true;
		rms_player_write();
	}

	public final void rms_player_readData(byte[] data) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		is_dyc = dis.readBoolean();
	}

	/**
	 * Expects exactly one record, with id 1. If opening without create fails, the record count
	 * differs or the data won't parse, it closes what it opened and rebuilds the defaults through
	 * rms_player_new.
	 */
	public final void rms_player_read() {
		RecordStore rms = null;
		try {
			rms = RecordStore.openRecordStore(str_jilu, false);
			if (rms == null)
				throw new Exception();

			if (rms.getNumRecords() != 1)
				throw new Exception();

			rms_player_readData(rms.getRecord(1));
			rms.closeRecordStore();
		} catch (Exception ex) {
			try {
				if (rms != null)
					rms.closeRecordStore();

			} catch (Exception e) {
			}
			rms_player_new();
		}
	}

	public final void rms_player_write() {
		RecordStore rms = null;
		try {
			rms = RecordStore.openRecordStore(str_jilu, true);
			// After the delete in rms_player_new the store is empty, so addRecord creates record
			// 1. With exactly one record, record 1 is overwritten.
			if (rms.getNumRecords() != 1) {
				byte[] data = rms_player_getData();
				rms.addRecord(data, 0, data.length);
			} else {
				byte[] data = rms_player_getData();
				rms.setRecord(1, data, 0, data.length);
			}
			rms.closeRecordStore();
		} catch (Exception ex) {
			try {
				if (rms != null)
					rms.closeRecordStore();

			} catch (Exception e) {
			}
		}
	}

	@Override
	public void initJAM() {
		jam.setBriviroActivity(this);
		Log.i(LOG_TAG, "Bind Activity success.");
		jam.setPlatformRequestListener(this);
		jam.initRMS(this);
		Log.i(LOG_TAG, "RMS initilized complete.");
	}

	@Override
	public void registerEditText(EditText editText) {
		// contains uses equals, so the same EditText registered twice is stored once.
		if (!this.editTexts.contains(editText)) {
			this.editTexts.add(editText);
		}
	}

	@Override
	public void changeContentView(int layoutID) {
		// Posting to the UI thread lets game threads call this method.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BriviroActivity.this.setContentView(layoutID);
			}
		});
	}

	@Override
	public void changeContentView(View v) {
		// Keyboard hiding runs on the calling thread; the view swap and focus request are posted
		// to the UI thread.
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		for (Iterator iter = this.editTexts.iterator(); iter.hasNext();) {
			EditText element = (EditText) iter.next();
			imm.hideSoftInputFromWindow(element.getWindowToken(), 0);
		}
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BriviroActivity.this.setContentView(v);
				v.requestFocus();
			}
		});
	}

	@Override
	public void showDialog(String title, final View v) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						BriviroActivity.this);
				// A null title leaves the dialog without a title bar text.
				if (title != null) {
					builder.setTitle(title);
				}
				builder.setView(v);
				builder.create().show();
			}
		});
	}

	@Override
	public void makeToast(int resID, int ms) {
		Toast.makeText(this, resID, ms).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the hardware volume keys control the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		instance = this;
		initJAM();
		initActivity();
		killBackgroundProcess();
		FeatureManager.initFeatures(this);
		DeviceManager.loadDevice(this);
		// Feature events are sent in order: 0 after the device loads, 1 after the virtual device
		// loads.
		FeatureManager.onEvent(0);
		VirtualDeviceManager.loadVirtualDevice(this);
		FeatureManager.onEvent(1);
		// A launcher is requested only when the manager has no current MIDlet.
		if (jam.getCurrentMIDlet() == null) {
			jam.requestMIDletLauncher();
		}
		this.createJ();
	}

	@Override
	public boolean platformRequest(String URL)
			throws ConnectionNotFoundException {
		if (URL.startsWith("http://")) {
			Uri uri = Uri.parse(URL);
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} else if (URL.startsWith("tel:")) {
			Uri uri = Uri.parse(URL);
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			startActivity(new Intent(Intent.ACTION_DIAL, uri));
		} else {
			Log.w(LOG_TAG, "Not supported " + URL);
			throw new ConnectionNotFoundException(URL);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		OptionMenuManager.onOptionsItemSelected(item);
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		OptionMenuManager.onPrepareOptionsMenu(menu);
		// Always returns true, so the menu is shown once OptionMenuManager has prepared it.
		return true;
	}

	public void goweb() {
		// Opens a fixed web page in the browser.
		Uri uri = Uri.parse("http://wapgame.189.cn/hd/yx?CAF=20110041");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void createJ() {
		// addShortcut checks hasShortcut again, so the launcher is queried twice on this path.
		if (!hasShortcut()) {
			addShortcut();
		}
	}

	// 在带Looper的后台线程中弹出退出对话框
	public void showSB() {
		handler = null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				// The handler is bound to the new thread's Looper, so showExit runs on that
				// thread, not the UI thread; Looper.loop keeps the thread running after the
				// message is handled.
				handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						showExit();
					}
				};
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
		}).start();
	}

	@Override
	public void smsOK(String orderId) {
		// Clears the pending flag before telling the canvas the purchase succeeded.
		in=false;
		GM_Canvas.instanse.buySucceed();
	}

	@Override
	public void smsCancel(String orderId, int code) {

		Log.i("SMS", "计费取消");
		in = false;
		// A cancel reaches the canvas only for item 0; for the other items it just clears the
		// flag.
		if (curSMSID==0)
		  GM_Canvas.instanse.openBuyFail();
	}

	@Override
	public void smsFail(String orderId,int code) {
		in = false;
		// Clears the flag and shows a failure toast; the canvas is not notified.
		Toast.makeText(this, "计费失败!", Toast.LENGTH_SHORT).show();
	}

	// 计费
	public void checkFee(final int i) {
		in = true;
		// i indexes all three parallel arrays, which hold seven entries each, so valid values are
		// 0 to 6.
		curSMSID = i;
		String str = "mode_" + i;
		// Item 0 always uses the key "mode_0"; any other item uses "mode_" plus the current time
		// in milliseconds, so each of its purchases gets a distinct key.
		if (i != 0) {
			str = "mode_" + System.currentTimeMillis();
		}
		Log.i("计费SMS", "进入计费......mode_" + i + "//" + SMS.a());
		// When this call returns true, the item's text from smsStrs1 is shown and the flag is
		// cleared at once.
		if (SMS.a(str, instance, this, smsCentent[i],
				smsStrs[i], "购买成功!")) {
			Toast.makeText(BriviroActivity.this, smsStrs1[i],
					Toast.LENGTH_SHORT).show();
			in = false;
		}
		Log.i("SMS", "完成mode_" + i);
	}
}
