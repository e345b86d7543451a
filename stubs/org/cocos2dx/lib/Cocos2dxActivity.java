/*
 * getContext returns null until some instance has run onCreate.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity, which can't be had here: a plain Activity that
 * keeps itself as the context. It runs no engine and renders nothing.
 */
public class Cocos2dxActivity extends Activity {
	
	private static Context sContext = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}
	
	public static Context getContext() {
		return sContext;
	}
}
