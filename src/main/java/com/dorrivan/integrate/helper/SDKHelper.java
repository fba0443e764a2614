/*
 * Static relay from SDK events to the callbacks the game registered on SDKDYB, with side effects
 * on SDK state and analytics. Each method looks up its callback on the SDKDYB singleton and skips
 * it when none is registered, so a missing callback never throws here. Some events do more: init
 * success starts Umeng analytics and UploadServer and marks SDKDYB inited, init failure and cancel
 * clear that flag, and login success stores and reports the LoginResult while logout clears it.
 * Payment, role and enter-game events also forward their data to UploadServer.
 */
package com.dorrivan.integrate.helper;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.umeng.UmengSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class SDKHelper {
  public static void doAntiAddiction() {
    if (SDKDYB.getInstance().getAntiAddictionCallBack() != null) {
      SDKDYB.getInstance().getAntiAddictionCallBack().doAntiAddiction();
    }
  }

  public static void doSwitch() {
    if (SDKDYB.getInstance().getSDKSwitchCallBack() != null) {
      SDKDYB.getInstance().getSDKSwitchCallBack().doSwitch();
    }
  }

  /**
   * A failed exit reaches the game as cancelExit.
   */
  public static void exitFail() {
    if (SDKDYB.getInstance().getExitCallBack() != null) {
      SDKDYB.getInstance().getExitCallBack().cancelExit();
    }
  }

  /**
   * The Umeng profile is signed off even when no exit callback is registered.
   */
  public static void exitSuccess() {
    UmengSdk.getInstance().onProfileSignOff();
    if (SDKDYB.getInstance().getExitCallBack() != null) {
      SDKDYB.getInstance().getExitCallBack().didExit();
    }
  }

  /**
   * Cancel and failure are reported the same way: both call initFail and leave SDKDYB marked not
   * inited.
   */
  public static void initCancel() {
    if (SDKDYB.getInstance().getInitCallBack() != null) {
      SDKDYB.getInstance().getInitCallBack().initFail();
    }
    SDKDYB.getInstance().setInited(false);
  }

  public static void initFail() {
    if (SDKDYB.getInstance().getInitCallBack() != null) {
      SDKDYB.getInstance().getInitCallBack().initFail();
    }
    SDKDYB.getInstance().setInited(false);
  }

  /**
   * The game's initSuccess runs before Umeng, UMGameAgent and UploadServer start and before
   * setInited(true), so a flag check inside that callback still sees the earlier value.
   */
  public static void initSuccess() {
    if (SDKDYB.getInstance().getInitCallBack() != null) {
      SDKDYB.getInstance().getInitCallBack().initSuccess();
    }
    UmengSdk.getInstance().init(SDKDYB.getInstance().getContext());
    UMGameAgent.setScenarioType(SDKDYB.getInstance().getContext(), MobclickAgent.EScenarioType.E_UM_GAME);
    UMGameAgent.init(SDKDYB.getInstance().getContext());
    
    // UploadServer.init runs only on this path; neither initFail nor initCancel starts it.
    UploadServer.init(SDKDYB.getInstance().getContext());
    SDKDYB.getInstance().setInited(true);
  }

  public static void inviteCancel() {
    if (SDKDYB.getInstance().getInviteCallBack() != null) {
      SDKDYB.getInstance().getInviteCallBack().inviteCancel();
    }
  }

  public static void inviteFail() {
    if (SDKDYB.getInstance().getInviteCallBack() != null) {
      SDKDYB.getInstance().getInviteCallBack().inviteFail();
    }
  }

  public static void inviteSuccess() {
    if (SDKDYB.getInstance().getInviteCallBack() != null) {
      SDKDYB.getInstance().getInviteCallBack().inviteSuccess();
    }
  }

  public static void likeCancel() {
    if (SDKDYB.getInstance().getPariseCallBack() != null) {
      SDKDYB.getInstance().getPariseCallBack().pariseCancel();
    }
  }

  public static void likeFail() {
    if (SDKDYB.getInstance().getPariseCallBack() != null) {
      SDKDYB.getInstance().getPariseCallBack().pariseFail();
    }
  }

  public static void likeSuccess() {
    if (SDKDYB.getInstance().getPariseCallBack() != null) {
      SDKDYB.getInstance().getPariseCallBack().pariseSuccess();
    }
  }

  /**
   * Cancel reaches the game as loginFail, so the game cannot tell the two apart.
   */
  public static void loginCancel() {
    if (SDKDYB.getInstance().getLoginCallBack() != null) {
      SDKDYB.getInstance().getLoginCallBack().loginFail();
    }
  }

  public static void loginFail() {
    if (SDKDYB.getInstance().getLoginCallBack() != null) {
      SDKDYB.getInstance().getLoginCallBack().loginFail();
    }
  }

  /**
   * result must be non-null, since getUserId is read first. The Umeng sign-in and the stored
   * LoginResult come before the game's callback, so by the time loginSuccess reaches the game,
   * SDKDYB.getLoginResult already returns this result and PyManager can use it.
   */
  public static void loginSuccess(LoginResult result) {
    UmengSdk.getInstance().onProfileSignIn(result.getUserId());
    SDKDYB.getInstance().setLoginResult(result);
    UploadServer.login(SDKDYB.getInstance().getContext(), result);
    if (SDKDYB.getInstance().getLoginCallBack() != null) {
      SDKDYB.getInstance().getLoginCallBack().loginSuccess(result);
    }
  }

  /**
   * The only action here is the anti-addiction callback's onFail.
   */
  public static void onFailAndExit() {
    if (SDKDYB.getInstance().getAntiAddictionCallBack() != null) {
      SDKDYB.getInstance().getAntiAddictionCallBack().onFail();
    }
  }

  /**
   * Clears the login result before notifying, even with no callback registered; the logout
   * callback is removed after one delivery, so a later logout reaches the game only if it
   * registers again.
   */
  public static void onLogout() {
    SDKDYB.getInstance().setLoginResult(null);
    if (SDKDYB.getInstance().getLogoutCallBack() != null) {
      SDKDYB.getInstance().getLogoutCallBack().onLogout();
      SDKDYB.getInstance().removeLogoutCallBack();
    }
  }

  public static void onVerifiedSucc() {
    if (SDKDYB.getInstance().getAntiAddictionCallBack() != null) {
      SDKDYB.getInstance().getAntiAddictionCallBack().onVerifiedSucc();
    }
  }

  public static void payCancel() {
    if (SDKDYB.getInstance().getPayCallBack() != null) {
      SDKDYB.getInstance().getPayCallBack().payCancel();
    }
  }

  public static void payFail() {
    if (SDKDYB.getInstance().getPayCallBack() != null) {
      SDKDYB.getInstance().getPayCallBack().payFail();
    }
  }

  /**
   * The game is told first, then the payment record goes to UploadServer; a null params still
   * notifies the game but uploads nothing.
   */
  public static void paySuccess(PayParams params) {
    if (SDKDYB.getInstance().getPayCallBack() != null) {
      SDKDYB.getInstance().getPayCallBack().paySuccess();
    }
    if (params != null) {
      UploadServer.py(SDKDYB.getInstance().getContext(), params);
    }
  }

  /**
   * params is not used; only the game callback is told.
   */
  public static void setDatFail(SubmitExtraDataParams params) {
    if (SDKDYB.getInstance().getSetDataCallBack() != null) {
      SDKDYB.getInstance().getSetDataCallBack().setDataFail();
    }
  }

  public static void setDataSuccess(SubmitExtraDataParams params) {
    // With reports on, the log server's answer to the role upload tells the game.
    if (SDKDYB.getInstance().getSetDataCallBack() != null
        && "0".equals(SDKDYB.getInstance().getSDKParams().getValue("logOpen"))) {
      // Reached only when logOpen is exactly "0"; another value, or a missing key where getValue
      // returns null, skips this call.
      SDKDYB.getInstance().getSetDataCallBack().setDataSuccess();
    }
    // The role upload runs on every call, whatever logOpen holds.
    UploadServer.uploadUser(SDKDYB.getInstance().getContext(), params);
  }

  public static void shareCancel() {
    if (SDKDYB.getInstance().getShareCallBack() != null) {
      SDKDYB.getInstance().getShareCallBack().shareCancel();
    }
  }

  public static void shareFail() {
    if (SDKDYB.getInstance().getShareCallBack() != null) {
      SDKDYB.getInstance().getShareCallBack().shareFail();
    }
  }

  public static void shareSuccess() {
    if (SDKDYB.getInstance().getShareCallBack() != null) {
      SDKDYB.getInstance().getShareCallBack().shareSuccess();
    }
  }

  public static void submitDataCancel() {
    if (SDKDYB.getInstance().getSubmitDataCallBack() != null) {
      SDKDYB.getInstance().getSubmitDataCallBack().submitDataCancel();
    }
  }

  public static void submitDataFail() {
    if (SDKDYB.getInstance().getSubmitDataCallBack() != null) {
      SDKDYB.getInstance().getSubmitDataCallBack().submitDataFail();
    }
  }

  /**
   * The game is told first; a null params would then throw at getRoleLevel before anything is
   * uploaded.
   */
  public static void submitDataSuccess(SubmitExtraDataParams params) {
    if (SDKDYB.getInstance().getSubmitDataCallBack() != null) {
      SDKDYB.getInstance().getSubmitDataCallBack().submitDataSuccess();
    }
    try {
      // A roleLevel like "30" sets Umeng level 30; a non-numeric or null value is caught and
      // skipped, and enterGame below still runs.
      UmengSdk.getInstance().setPlayerLevel(Integer.parseInt(params.getRoleLevel()));
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    UploadServer.enterGame(SDKDYB.getInstance().getContext(), params);
  }

}
