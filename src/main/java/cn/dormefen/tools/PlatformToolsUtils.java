/*
 * Reports the device's connectivity as a small code by asking ConnectivityManager for the active
 * network.
 */
package cn.dormefen.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PlatformToolsUtils {
	
	/**
	 * 0: not connected, 1: connected over WiFi, 2: connected over another network.
	 */
	public static int getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A missing active network and one that exists but is not connected both give 0.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
