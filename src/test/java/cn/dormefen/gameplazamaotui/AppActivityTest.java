/*
 * Drives AppActivity under Robolectric the way the native side would: each test launches the
 * activity, calls revJniMessage with a tag and reads the replies that ShadowToolJni recorded. Tag
 * 0 answers the battery percent, tag 1 the network state, tag 3 the device id and tag 4 copies
 * text, while any other tag gets nothing. The reply list is static and shared, so setUp empties it
 * before every test.
 */
package cn.dormefen.gameplazamaotui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ShadowToolJni.replies.clear();
	}

	/**
	 * The battery broadcast is sticky and is sent before setup, so it is already there when the
	 * activity starts.
	 */
	private ActivityController<AppActivity> launch(int level, int scale) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", level).putExtra("scale", scale));
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage("cn.dormefen.gameplaza918");
		return Robolectric.buildActivity(AppActivity.class, launcher).setup();
	}

	@Test
	public void startHoldsTheWakeLockOnlyWhileInFront() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage("cn.dormefen.gameplaza918");
		// Checks that the package's launcher entry resolves to AppActivity, so launch() starts
		// that same activity.
		assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());
		ActivityController<AppActivity> controller = launch(3, 5);
		// setup() runs through resume, so the wake lock is held here, and pausing must release it.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void batteryLevelIsAPercentOrMinusOneForAZeroScale() {
		launch(3, 5);
		ToolJni.revJniMessage("", 0);
		launch(3, 0);
		ToolJni.revJniMessage("", 0);
		// Level 3 of scale 5 gives 3 * 100 / 5 = 60.0, and a scale of 0 is answered with -1.0.
		assertEquals(Arrays.asList("0: 60.0", "0: -1.0"), ShadowToolJni.replies);
	}

	@Test
	public void networkStateIsMobileWifiOrNoneWithTheLinkSpeedOnWifiOnly() {
		AppActivity activity = launch(3, 5).get();
		// Robolectric's default active network is a connected mobile one, so this first request
		// gets state 2.
		ToolJni.revJniMessage("", 1);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setLinkSpeed(54);
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		// On WiFi one tag-1 request yields two replies: state 1, then tag 2 with the link speed of
		// 54.
		ToolJni.revJniMessage("", 1);
		// With no active network the state is 0, and no link speed follows.
		shadowOf(cm).setActiveNetworkInfo(null);
		ToolJni.revJniMessage("", 1);
		assertEquals(Arrays.asList("1: 2", "1: 1", "2: 54", "1: 0"), ShadowToolJni.replies);
	}

	@Test
	public void deviceIdIsSentOnTagThree() {
		AppActivity activity = launch(3, 5).get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		ToolJni.revJniMessage("", 3);
		assertEquals(Collections.singletonList("3: 356938035643809"), ShadowToolJni.replies);
	}

	@Test
	public void copyRepliesAndLandsOnTheClipboardOnceThePostedMessageRuns() {
		AppActivity activity = launch(3, 5).get();
		// The copy reply is sent at once, but the clipboard write is posted to the main looper.
		ToolJni.revJniMessage("room 918", 4);
		assertEquals(Collections.singletonList("4: Copy Success!"), ShadowToolJni.replies);
		// Runs the posted work, so the clipboard holds the text before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("room 918", cm.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void unknownTagGetsNoReply() {
		launch(3, 5);
		ToolJni.revJniMessage("", 5);
		assertTrue(ShadowToolJni.replies.isEmpty());
	}
}
