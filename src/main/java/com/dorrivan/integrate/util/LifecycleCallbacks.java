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

    private ActivityListenerAdapter callback(Activity activity) {
        return activity == SDKDYB.getInstance().getContext() ? SDKDYB.getInstance().getActivityCallback() : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (callback(activity) != null) {
            callback(activity).onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == SDKDYB.getInstance().getContext()) {
            if (callback(activity) != null) {
                callback(activity).onResume();
            }
            UmengSdk.getInstance().onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == SDKDYB.getInstance().getContext()) {
            if (callback(activity) != null) {
                callback(activity).onPause();
            }
            UmengSdk.getInstance().onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (callback(activity) != null) {
            callback(activity).onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (callback(activity) != null) {
            callback(activity).onDestroy();
        }
    }
}
