/*
 * Once init registers it on the Application, this listener sees every Activity's lifecycle but
 * acts only for the one stored by SDKDYB.init. Start, resume, pause, stop and destroy reach that
 * Activity's activity callback, and resume and pause also reach UmengSdk. For any other Activity,
 * or when no callback is set, callback() returns the shared do-nothing adapter, so those calls
 * have no effect.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.umeng.UmengSdk;

/**
 * Hands the lifecycle of the SDK's context Activity to the activity callback and to Umeng.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
    }

    /** Does nothing: stands for the callback of any other activity, or while none is set. */
    private static final ActivityListenerAdapter NONE = new ActivityListenerAdapter();

    private static boolean isContext(Activity activity) {
        // Compares by identity; before SDKDYB.init the context is null, so no Activity matches.
        return activity == SDKDYB.getInstance().getContext();
    }

    private static ActivityListenerAdapter callback(Activity activity) {
        ActivityListenerAdapter callback = SDKDYB.getInstance().getActivityCallback();
        // Falls back to NONE so the lifecycle methods can call straight through without null
        // checks.
        return isContext(activity) && callback != null ? callback : NONE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        callback(activity).onStart();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume and pause check isContext themselves because the UmengSdk call sits outside
        // callback(), which only guards the adapter.
        if (isContext(activity)) {
            callback(activity).onResume();
            UmengSdk.getInstance().onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isContext(activity)) {
            callback(activity).onPause();
            UmengSdk.getInstance().onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        callback(activity).onStop();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        callback(activity).onDestroy();
    }
}
