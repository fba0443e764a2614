/*
 * Stand-in for the channel sign-in and billing SDK (com.yinhu.sdk), which no registry serves:
 * only the members that SDKImpl calls.
 */
package com.yinhu.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class YHSDK {
    private static YHSDK instance;

    private IYHActivitySDKListener listener;
    /** The lifecycle calls handed on to the SDK, in order. */
    public final List<String> events = new ArrayList<String>();

    public static YHSDK getInstance() {
        if (instance == null) {
            instance = new YHSDK();
        }
        return instance;
    }

    public void setSDKListener(IYHActivitySDKListener listener) {
        this.listener = listener;
    }

    public IYHActivitySDKListener getSDKListener() {
        return listener;
    }

    /** Reports init done (code 1) on the main thread. */
    public void init(Activity activity) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(1, "init success");
            }
        });
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onCreate() {
        events.add("onCreate");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        events.add("onActivityResult");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        events.add("onConfigurationChanged");
    }

    public void onNewIntent(Intent intent) {
        events.add("onNewIntent");
    }

    public void onStart() {
        events.add("onStart");
    }

    public void onRestart() {
        events.add("onRestart");
    }

    public void onResume() {
        events.add("onResume");
    }

    public void onPause() {
        events.add("onPause");
    }

    public void onStop() {
        events.add("onStop");
    }

    public void onDestroy() {
        events.add("onDestroy");
    }
}
