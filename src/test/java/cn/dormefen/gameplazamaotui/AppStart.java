/*
 * Runs one configurable launch as a single test. It fakes the battery broadcast, the network and
 * the device id from system properties and then starts AppActivity. It feeds each request to
 * revJniMessage and prints the replies collected for it, and at the end it prints the clipboard.
 */
package cn.dormefen.gameplazamaotui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Starts the app as a device would, and plays the game's native side. Run through the README's
 * start command: -Dbattery=LEVEL/SCALE, -Dwifi=LINK_SPEED (absent: a mobile network),
 * -Ddevice=DEVICE_ID, -Drequests="TAG:TEXT;TAG:TEXT;...".
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		// Without a battery property this is level 3 of scale 5, and a value with no slash or with
		// non-numbers makes the test fail.
		String[] battery = System.getProperty("battery", "3/5").split("/");
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", Integer.parseInt(battery[0])).putExtra("scale", Integer.parseInt(battery[1])));
		String wifi = System.getProperty("wifi");
		// Without the wifi property, the shadow's default mobile network stays active.
		if (wifi != null) {
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
					ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
							true, NetworkInfo.State.CONNECTED));
			WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
			shadowOf(wifiInfo).setLinkSpeed(Integer.parseInt(wifi));
			shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		}
		// An absent device property sets a null device id.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(System.getProperty("device"));

		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(AppActivity.class, launcher).setup();
		System.out.println("started " + launcher.getComponent().getClassName());

		// Empty entries, such as the one after a trailing semicolon, are skipped.
		for (String request : System.getProperty("requests", "").split(";")) {
			if (request.isEmpty()) {
				continue;
			}
			// The limit of 2 keeps later colons in the text: "4:a:b" gives tag 4 and text "a:b",
			// and with no colon the text is empty.
			String[] parts = request.split(":", 2);
			String text = parts.length > 1 ? parts[1] : "";
			// The list is cleared for each request, so the printed list shows only that request's
			// replies.
			ShadowToolJni.replies.clear();
			ToolJni.revJniMessage(text, Integer.parseInt(parts[0].trim()));
			// Lets posted work, such as a clipboard copy, finish before the replies are printed.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("request " + parts[0].trim() + " \"" + text + "\" -> replies " + ShadowToolJni.replies);
		}
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		System.out.println("clipboard: " + (clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : ""));
	}
}
