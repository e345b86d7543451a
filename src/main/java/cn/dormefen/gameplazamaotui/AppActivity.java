/*
 * Game activity that answers numbered requests arriving through JniRevMessage, replying through
 * ToolJni.sendJniMessage under the same or a related tag. The constructor hands itself to ToolJni
 * as the listener. onCreate sets up a full wake lock and ShareSDK, and takes a one-shot battery
 * reading that later battery requests return from a static field. The wake lock is held between
 * onResume and onPause, and clipboard copies go through a Handler instead of being done inside the
 * request call.
 */
package cn.dormefen.gameplazamaotui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;

import cn.dormefen.tools.PlatformToolsUtils;
import cn.sharesdk.ShareSDKUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity  implements JniBack{
	
	private final int JNI_GETBATTERY = 0;	//获取电池状态
	private final int JNI_GETWIFI = 1;  	//获取WiFi状态
	private final int JNI_GETWIFI_SPEED = 2; //获取WiFi速度
	private final int JNI_GETMACHINEID = 3; //获取设备ID
	private final int JNI_COPYSTRING = 4; //复制字符串到剪贴板
	
	/**
	 * Battery percentage from the single reading; it stays -1.0 until the broadcast arrives, and
	 * becomes -1 if level or scale was missing.
	 */
	private static float fBatteryLev = -1.0f;
	PowerManager powManager = null;
	PowerManager.WakeLock wakeLock = null;
	/**
	 * The no-argument Handler runs handleMessage on the looper of the thread that built the
	 * activity; each message carries the text to put on the clipboard.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message mg) {
			super.handleMessage(mg);
			String str = (String) mg.obj;
			ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
			cm.setText(str);
		}
	};

	public AppActivity() {
		ToolJni.setListen(this);
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	powManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    	wakeLock = powManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "MyLock");
    	ShareSDKUtils.prepare();
    	batteryLevel();
    }
     
    @Override
    protected void onResume() {
    	super.onResume();
    	// Paired with the release in onPause, so the lock is held only while the activity is in
    	// the foreground.
    	wakeLock.acquire();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	wakeLock.release();
    }
    
	private void   batteryLevel() {
		   BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
		      public void onReceive(Context context, Intent intent) {
		         // Unregistering on first delivery makes this a one-time reading; the sticky
		         // battery broadcast is delivered right after registration.
		         context.unregisterReceiver(this);
		         int rawlevel = intent.getIntExtra("level", -1);
		         int scale = intent.getIntExtra("scale", -1);
		         int level = -1;
		         if (rawlevel >= 0 && scale > 0) {
		             // Example: rawlevel 45 with scale 50 gives 4500 / 50 = 90.
		             level = (rawlevel * 100) / scale;
		         }
		         fBatteryLev = level;
		      }
		   };
		   IntentFilter batteryLevelFilter =
		             new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		   registerReceiver(batteryLevelReceiver, batteryLevelFilter);
		}
    
	@Override
	public void JniRevMessage(String str, int x_tag) {
		switch (x_tag) {
		case JNI_GETMACHINEID:
		{
			Log.d("JniRevMessage", str + " tag: " + x_tag);
			TelephonyManager telephonyManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
			ToolJni.sendJniMessage(telephonyManager.getDeviceId(),JNI_GETMACHINEID);
		}
			break;
			
		case JNI_GETWIFI:
		{
			Log.d("JniRevMessage", str + " tag: " + x_tag);
			int netWorkState = PlatformToolsUtils.getNetworkState(getContext());
			String strNet = String.valueOf(netWorkState);
			// The state is always sent first; a link-speed reply under tag 2 follows only when the
			// state is 1.
			ToolJni.sendJniMessage(strNet, x_tag);
			// 1: connected over WiFi
			if (netWorkState == 1) {
				WifiManager wifiMg = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiMg.getConnectionInfo();
				String sSpeed = String.valueOf(wifiInfo.getLinkSpeed());
				Log.d("WifiSpeed:", sSpeed);
				ToolJni.sendJniMessage(sSpeed, JNI_GETWIFI_SPEED);
			}
		}
			break;
		case JNI_GETBATTERY:
		{
			Log.d("JniRevMessage", str + " tag: " + x_tag);
			// Sent as a float string, so a level of 90 becomes "90.0".
			String strLev = String.valueOf(fBatteryLev);
			ToolJni.sendJniMessage(strLev,x_tag);
		}
			break;
			
		case JNI_COPYSTRING:
		{
			Log.d("JniRevMessage", str + " tag: " + x_tag);
			Message msg = Message. obtain() ;
			msg.obj = str;
			handler.sendMessage(msg);
			// This reply goes out as soon as the copy is queued, before the handler has set the
			// clipboard.
			ToolJni.sendJniMessage("Copy Success!",JNI_COPYSTRING);
		}
			break;
		default:
			break;
		}
	}
}
