/*
 * A do-nothing base for lifecycle forwarding: SDKDYB and LifecycleCallbacks call these methods on
 * the registered instance, so a subclass overrides only the events it needs.
 */
package com.dorrivan.integrate.adapter;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The activity callback: receives the SDK activity's lifecycle. Every method does nothing here.
 */
public class ActivityListenerAdapter {

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onPause() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onStart() {
	}

	public void onStop() {
	}
}
