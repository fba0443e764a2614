/*
 * A single process-wide hub between the game and the SDK. It holds the params read from the assets
 * properties file, the Activity passed to init, the login result, three flags and one game
 * callback of each kind, which other SDK code fetches through the getters. The login, pay, exit
 * and setData game calls first record themselves in InterfaceRecordManager, then hand off to the
 * user component or SDKImpl; logout and switch hand off without a record. setApplication should
 * run first so the params are loaded, and init must run before anything that needs getContext.
 * Activity events that LifecycleCallbacks does not cover are forwarded here to the activity
 * callback when one is set.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameAntiAddictionBack;
import com.dorrivan.integrate.callback.GameExitBack;
import com.dorrivan.integrate.callback.GameInitBack;
import com.dorrivan.integrate.callback.GameInviteBack;
import com.dorrivan.integrate.callback.GameLoginBack;
import com.dorrivan.integrate.callback.GameLogoutBack;
import com.dorrivan.integrate.callback.GamePariseBack;
import com.dorrivan.integrate.callback.GamePayBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareBack;
import com.dorrivan.integrate.callback.GameSubmitDataBack;
import com.dorrivan.integrate.callback.GameSwitchBack;
import com.dorrivan.integrate.manager.DYBAdComponent;
import com.dorrivan.integrate.manager.DYBShareComponent;
import com.dorrivan.integrate.manager.DYBUserComponent;
import com.dorrivan.integrate.manager.InterfaceRecordManager;
import com.dorrivan.integrate.sdk.SDKImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game's entry: keeps the SDK state and the game's callbacks, and takes the game's calls.
 */
public class SDKDYB {
    /**
     * The SDK params file in the assets, read when the application is handed in.
     */
    private static final String CONFIG_FILE = "dyb_sdk_config.properties";

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static SDKDYB instance;

    /**
     * Starts as an SDKConfigData built with no properties, so getSDKParams never returns null,
     * even before setApplication.
     */
    private SDKConfigData sdkParams = new SDKConfigData();
    /**
     * Set only by init and null before it; LifecycleCallbacks compares against it to decide which
     * Activity's lifecycle to forward.
     */
    private Activity context;
    /**
     * Stored by whoever calls setLoginResult; this class never clears it on its own.
     */
    private LoginResult loginResult;
    /**
     * These flags carry no logic here; other SDK code sets and reads them through the accessors.
     */
    private boolean inited;
    private boolean confined;
    private boolean reportLog;
    /**
     * When this is null, the forwarding methods below do nothing and LifecycleCallbacks uses its
     * do-nothing adapter instead.
     */
    private ActivityListenerAdapter activityCallback;

    /**
     * One slot per callback kind. Each setter replaces the earlier callback, and each getter
     * returns null until the game sets one, so whoever reads a getter has to check for null.
     */
    private GameInitBack initCallBack;
    private GameLoginBack loginCallBack;
    private GameLogoutBack logoutCallBack;
    private GameSwitchBack switchCallBack;
    private GameExitBack exitCallBack;
    private GamePayBack payCallBack;
    private GameShareBack shareCallBack;
    private GameInviteBack inviteCallBack;
    private GamePariseBack pariseCallBack;
    private GameSubmitDataBack submitDataCallBack;
    private GameSetDataBack setDataCallBack;
    private GameAntiAddictionBack antiAddictionCallBack;

    public static SDKDYB getInstance() {
        if (instance == null) {
            instance = new SDKDYB();
        }
        return instance;
    }

    private SDKDYB() {
    }

    /**
     * On a read failure the stack trace is printed and the params are built from whatever
     * Properties held, which is empty when the file can't be opened.
     */
    public void setApplication(Application application) {
        Properties properties = new Properties();
        try {
            InputStream in = application.getAssets().open(CONFIG_FILE);
            properties.load(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A new params object replaces the old one on each call, so calling setApplication again
        // reloads the file.
        sdkParams = new SDKConfigData(properties);
    }

    public SDKConfigData getSDKParams() {
        return sdkParams;
    }

    public Activity getContext() {
        return context;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    public boolean isConfined() {
        return confined;
    }

    public void setConfined(boolean confined) {
        this.confined = confined;
    }

    public boolean isReportLog() {
        return reportLog;
    }

    public void setReportLog(boolean reportLog) {
        this.reportLog = reportLog;
    }

    public ActivityListenerAdapter getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(ActivityListenerAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    public GameInitBack getInitCallBack() {
        return initCallBack;
    }

    public void setInitCallBack(GameInitBack callBack) {
        this.initCallBack = callBack;
    }

    public GameLoginBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(GameLoginBack callBack) {
        this.loginCallBack = callBack;
    }

    public GameLogoutBack getLogoutCallBack() {
        return logoutCallBack;
    }

    public void setLogoutCallBack(GameLogoutBack callBack) {
        this.logoutCallBack = callBack;
    }

    public GameSwitchBack getSDKSwitchCallBack() {
        return switchCallBack;
    }

    /**
     * Unlike the other callback setters, setting the switch callback is itself recorded as an
     * interface call.
     */
    public void setSDKSwitchCallBack(GameSwitchBack callBack) {
        this.switchCallBack = callBack;
        InterfaceRecordManager.addRecord(InterfaceRecordManager.SWITCH);
    }

    public GameExitBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(GameExitBack callBack) {
        this.exitCallBack = callBack;
    }

    public GamePayBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(GamePayBack callBack) {
        this.payCallBack = callBack;
    }

    public GameShareBack getShareCallBack() {
        return shareCallBack;
    }

    public void setShareCallBack(GameShareBack callBack) {
        this.shareCallBack = callBack;
    }

    public GameInviteBack getInviteCallBack() {
        return inviteCallBack;
    }

    public void setInviteCallBack(GameInviteBack callBack) {
        this.inviteCallBack = callBack;
    }

    public GamePariseBack getPariseCallBack() {
        return pariseCallBack;
    }

    public void setPariseCallBack(GamePariseBack callBack) {
        this.pariseCallBack = callBack;
    }

    public GameSubmitDataBack getSubmitDataCallBack() {
        return submitDataCallBack;
    }

    public void setSubmitDataCallBack(GameSubmitDataBack callBack) {
        this.submitDataCallBack = callBack;
    }

    public GameSetDataBack getSetDataCallBack() {
        return setDataCallBack;
    }

    public void setSetDataCallBack(GameSetDataBack callBack) {
        this.setDataCallBack = callBack;
    }

    public GameAntiAddictionBack getAntiAddictionCallBack() {
        return antiAddictionCallBack;
    }

    public void setAntiAddictionCallBack(GameAntiAddictionBack callBack) {
        this.antiAddictionCallBack = callBack;
    }

    /**
     * Clears only the logout callback; the others are cleared by passing null to their setters.
     */
    public void removeLogoutCallBack() {
        this.logoutCallBack = null;
    }

    /**
     * Stores the Activity before anything else, so any code reading getContext during the
     * component inits sees it. Order: the user, ad and share components' no-argument inits run
     * first, and the user component's init with the Activity runs last.
     */
    public void init(Activity activity) {
        this.context = activity;
        InterfaceRecordManager.addRecord(InterfaceRecordManager.INIT_SDK);
        DYBUserComponent.getInstance().init();
        DYBAdComponent.getInstance().init();
        DYBShareComponent.getInstance().init();
        DYBUserComponent.getInstance().init(activity);
    }

    /**
     * Passes a null account, so the user component's login gets no preset account.
     */
    public void login(Activity activity) {
        InterfaceRecordManager.addRecord(InterfaceRecordManager.LOGIN);
        DYBUserComponent.getInstance().login(activity, null);
    }

    /**
     * Logout and switch are not recorded, unlike login, pay and exit.
     */
    public void logout(Activity activity) {
        DYBUserComponent.getInstance().logout(activity);
    }

    public void switchAccount(Activity activity) {
        DYBUserComponent.getInstance().switchAccount(activity);
    }

    /**
     * data must not be null, because its type is read first. Only submit types from
     * SET_DATA_BY_ENTER to SET_DATA_BY_LEVELUP inclusive are recorded, with the type itself as the
     * record id, but every type is still passed on to the user component.
     */
    public void setData(Activity activity, SubmitExtraDataParams data) {
        int type = data.getSubmitType();
        if (type >= InterfaceRecordManager.SET_DATA_BY_ENTER && type <= InterfaceRecordManager.SET_DATA_BY_LEVELUP) {
            InterfaceRecordManager.addRecord(type);
        }
        DYBUserComponent.getInstance().setData(activity, data);
    }

    /**
     * Pay skips the user component and goes straight to SDKImpl.
     */
    public void pay(Activity activity, PayParams params) {
        InterfaceRecordManager.addRecord(InterfaceRecordManager.PAY);
        SDKImpl.getInstance().pay(activity, params);
    }

    public void exit(Activity activity) {
        InterfaceRecordManager.addRecord(InterfaceRecordManager.EXIT);
        DYBUserComponent.getInstance().exit(activity);
    }

    /**
     * Only these four events are forwarded from here; start, resume, pause, stop and destroy
     * arrive through LifecycleCallbacks instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }
}
