/*
 * Stand-in for the channel sign-in and billing SDK (com.yinhu.sdk), which no registry serves:
 * only the members that SDKImpl calls.
 */
package com.yinhu.sdk.plugin;

import com.yinhu.sdk.UserExtraData;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.verify.UToken;

import java.util.UUID;

public class YinHuUser {
    private static YinHuUser instance;

    /** The channel account signed in on this device; switching signs in the next one. */
    private int userID = 10001;
    /** The last role data the game submitted. */
    public UserExtraData extraData;

    public static YinHuUser getInstance() {
        if (instance == null) {
            instance = new YinHuUser();
        }
        return instance;
    }

    /** Signs the account in with a fresh token and reports it. */
    public void login() {
        YHSDK.getInstance().getSDKListener().onAuthResult(new UToken(userID, UUID.randomUUID().toString()));
    }

    public void logout() {
        YHSDK.getInstance().getSDKListener().onLogout();
    }

    public void switchLogin() {
        userID++;
        YHSDK.getInstance().getSDKListener().onSwitchAccount();
    }

    public void submitExtraData(UserExtraData extraData) {
        this.extraData = extraData;
    }

    /** It has no screens of its own, exit included. */
    public boolean isSupport(String method) {
        return false;
    }

    public void exit() {
        YHSDK.getInstance().getSDKListener().onSureQuitResult();
    }
}
