/*
 * Stand-in for the channel sign-in and billing SDK (com.yinhu.sdk), which no registry serves:
 * only the members that SDKImpl calls.
 */
package com.yinhu.sdk;

import android.view.KeyEvent;

import com.yinhu.sdk.verify.UToken;

public interface IYHActivitySDKListener {
    void onInitResult(InitResult initResult);

    void onAuthResult(UToken result);

    void onCancelQuitResult();

    void onKeyDowns(int keyCode, KeyEvent keyEvent);

    void onLoginResult(String result);

    void onLogout();

    void onPayResult(YHPayResult payResult);

    void onResult(int resultCode, String msg);

    void onSureQuitResult();

    void onSwitchAccount();

    void onSwitchAccount(String result);
}
