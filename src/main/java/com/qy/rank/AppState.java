/*
 * Holds the ranking module's app-wide state in static fields and offers helpers around it. init
 * must run first: it records the game name and application context, restores a saved user into
 * loggedInUser with a copy in currentUser, reads the device id and the last known position, and
 * starts ConfigLoadTask while initialized is false. checkNetwork gates network work and shows a
 * toast when offline. openHome and showUploadPoints are entry points that open the ranking screen
 * or the points dialog.
 */
package com.qy.rank;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.qy.rank.api.RankingApi;
import com.qy.rank.api.UserInfo;

public final class AppState
{
  public static Context appContext;
  /**
   * Working user object that the upload and ranking code reads and updates; it stays null after
   * init when no saved user is found.
   */
  public static UserInfo currentUser;
  public static String deviceId = "";
  public static String gameName = "黄金矿工";
  public static boolean initialized = false;
  /**
   * Both coordinates stay at -1.0 when no last known location is found.
   */
  public static double latitude = -1.0D;
  public static double longitude = -1.0D;
  public static UserInfo loggedInUser;
  private static String screenDensity = "mdpi";
  public static boolean loggedIn = false;
  /**
   * UploadHandler sets this when an upload is attempted with no current user, and each
   * uploadPoints call clears it back to null.
   */
  public static PointsDialogManager pointsManager = null;
  /**
   * Asks for the best enabled provider with fine accuracy, low power and no cost, and returns its
   * last known fix. Any exception, such as a missing location permission, is swallowed and gives
   * null.
   */
  private static Location getLastLocation(Context context){
	    Location l = null;  
	      try{  
		        //获取位置管理器对象  
		        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);   
		        //定位条件  
		        Criteria c = new Criteria(); 
		        
		        //设置为最大精度  
		        c.setAccuracy(c.ACCURACY_FINE);  
		        //是否需要海拔信息  
		        c.setAltitudeRequired(false);  
		        //是否需要方位信息  
		        c.setBearingRequired(false);  
		        //是否允许产生费用  
		        c.setCostAllowed(false);  
		        //设置电池耗电要求  
		        c.setPowerRequirement(Criteria.POWER_LOW);  
		        //获取最适合的位置提供者  
		        String provider = locationManager.getBestProvider(c, true);  
		        //获取最后一次位置信息  
		        l = locationManager.getLastKnownLocation(provider);  
		      }catch(Exception e){  
		      }  
	         return l;     
  }
  
  
  public static void init(String name,Context context)
  {
	  gameName = name;
	  Log.i("初始化","游戏名称:"+name);
    try{
    // Only the application context is stored, which outlives the caller's activity.
    appContext = context.getApplicationContext();
      // A failure to restore the user is caught here, so the device id and the location are still
      // read.
      try
      {
    	  Log.e("我的","ConfigHelper:");
    	loggedInUser = RankingApi.loadUserInfo(appContext);
    	if(loggedInUser != null)
    	{
    		currentUser = loggedInUser.copy();
	        Log.i("我的","ConfigHelper.nowUser:"+currentUser.getUsername());
	        new PhoneInfoUploadTask().execute((Object[])null);
    	}
      }
      catch (Exception e)
      {
       e.printStackTrace();
      } 
      deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
      Log.i("手机标识", deviceId);
      Location location = getLastLocation(context);
      if(location != null){
    	  longitude = location.getLongitude();
    	  latitude = location.getLatitude();
    	  Log.i("位置", "经度："+longitude+"——纬度："+latitude);
      }else {
    	  Log.i("位置", "位置获取失败");
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    // Reached even when an earlier step threw, because the outer catch swallows the exception.
    // Repeated init calls start ConfigLoadTask again until initialized is true.
    if(!initialized)
    {
      new ConfigLoadTask().execute((Object[])null);
    }
  }

  /**
   * Returns true only when an active network is connected. Otherwise, including when the lookup
   * throws, it shows a short toast and returns false, so callers need not report the failure
   * themselves.
   */
  public static boolean checkNetwork(Context context)
  {
    try
    {
    boolean connected = false;
      NetworkInfo info = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      if (info != null && info.isConnected()) {
    	  connected = true;
      }else{
    	  connected = false;
      }
      
      if(connected){
	      return true;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    Toast.makeText(context, "连接失败！请检查网络连接", Toast.LENGTH_SHORT).show();
    return false;
  }

  /**
   * Starts HomeActivity with the given context only when checkNetwork passes; when offline, the
   * user sees only its toast.
   */
  public static void openHome(Context context)
  {
    if (checkNetwork(context))
    {
      Intent intent = new Intent();
      intent.setClass(context, HomeActivity.class);
      context.startActivity(intent);
    }
  }
  
  /**
   * Builds a new PointsDialogManager on each call and opens the upload prompt (action 0) for the
   * given score.
   */
  public static void showUploadPoints(Context context, int points){
	  	PointsDialogManager manager = new PointsDialogManager(context);
	    manager.showPointsDialog(context, points, 0);
	    return;

  }
}
