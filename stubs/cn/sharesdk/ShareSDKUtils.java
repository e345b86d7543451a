/*
 * prepare copies the static context of the engine activity.
 */
package cn.sharesdk;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Stand-in for the ShareSDK sharing service, which can't be had here: prepare() takes the
 * engine's context and shares nothing.
 */
public class ShareSDKUtils {
	
	private static Context context = null;
	
	public static void prepare() {
		context = Cocos2dxActivity.getContext();
	}
}
