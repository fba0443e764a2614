/*
 * Bridges the game's generic SDK layer to the YHSDK channel SDK: init, login, logout, account
 * switch, payment, role-data reporting and exit are each turned into YHSDK, YinHuUser or YinHuPay
 * calls, and the channel's results are turned back into SDKHelper and UserManager calls. initSDK
 * must run first, because it registers the YHSDK listener that carries every later result and
 * stores the game name that setData reports. It also installs an activity callback on SDKDYB so
 * that the host activity's lifecycle events are passed on to YHSDK.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.DeviceUtil;
import com.yinhu.sdk.IYHActivitySDKListener;
import com.yinhu.sdk.InitResult;
import com.yinhu.sdk.UserExtraData;
import com.yinhu.sdk.YHPayParams;
import com.yinhu.sdk.YHPayResult;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.plugin.YinHuPay;
import com.yinhu.sdk.plugin.YinHuUser;
import com.yinhu.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK接入
 */
public class SDKImpl {
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static SDKImpl mInstance;
    /**
     * Set only by initSDK; until then setData reports a null game name.
     */
    private String mGameName;

    public static SDKImpl getInstance() {
        if (mInstance == null)
            mInstance = new SDKImpl();
        return mInstance;
    }

    /**
     * SDK登录成功
     *
     * @param token 用户Token
     * @param uid   用户ID
     */
    private void onSDKLoginSuccess(Activity activity, String uid, String token) {
        // The login payload is a JSON string of the form {"uid":...,"token":...}. If building it
        // throws JSONException, the trace is printed and UserManager.login is not called, so that
        // login attempt gets no result.
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("uid", uid);
            dataJson.put("token", token);
            UserManager.getInstance().login(dataJson.toString(), activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseSDKParams(SDKConfigData dybConfigData) {
    }

    /**
     * 初始化SDK
     */
    public void initSDK(final Activity activity) {
        mGameName = DeviceUtil.getAppName(activity);
        // Registered before YHSDK init so that results raised during init, such as the init codes
        // handled in onResult, reach this listener. Callbacks with empty bodies ignore those
        // events.
        YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener() {
            @Override
            public void onInitResult(InitResult initResult) {

            }

            @Override
            public void onAuthResult(UToken result) {
                // The numeric user ID becomes a string through String.valueOf, so a user ID of 42
                // is sent as "42" together with the token.
                onSDKLoginSuccess(activity, String.valueOf(result.getUserID()), result.getToken());
            }

            @Override
            public void onCancelQuitResult() {

            }

            @Override
            public void onKeyDowns(int i, KeyEvent keyEvent) {

            }

            @Override
            public void onLoginResult(String s) {

            }

            @Override
            public void onLogout() {
                // When the game has registered no logout callback, a channel logout is handled as
                // an account switch instead.
                if (SDKDYB.getInstance().getLogoutCallBack() == null) {
                    SDKHelper.doSwitch();
                } else {
                    SDKHelper.onLogout();
                }
            }

            @Override
            public void onPayResult(YHPayResult yhPayResult) {
                // 此处已在onResult中写了回调
            }

            @Override
            public void onResult(int resultCode, String msg) {
                // Maps the channel's result codes to the game's callbacks: 1 and 2 are init
                // success and failure, 10 and 11 are payment success and failure. Any other code
                // is ignored.
                switch (resultCode) {
                    case 1:
                        SDKHelper.initSuccess();
                        break;
                    case 2:
                        SDKHelper.initFail();
                        break;
                    case 10:
                        // Payment success is reported with no order data, because the YHPayResult
                        // from onPayResult is not used.
                        SDKHelper.paySuccess(null);
                        break;
                    case 11:
                        SDKHelper.payFail();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSureQuitResult() {

            }

            @Override
            public void onSwitchAccount() {
                // Both onSwitchAccount overloads act the same way; the account string from the
                // channel is not used.
                SDKHelper.doSwitch();
            }

            @Override
            public void onSwitchAccount(String s) {
                SDKHelper.doSwitch();
            }
        });

        YHSDK.getInstance().init(activity);
        YHSDK.getInstance().onCreate();

        // Each lifecycle event of the host activity is passed to the matching YHSDK method first
        // and then to the adapter's own handling.
        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                YHSDK.getInstance().onConfigurationChanged(newConfig);
                super.onConfigurationChanged(newConfig);
            }

            @Override
            public void onDestroy() {
                YHSDK.getInstance().onDestroy();
                super.onDestroy();
            }

            @Override
            public void onNewIntent(Intent intent) {
                YHSDK.getInstance().onNewIntent(intent);
                super.onNewIntent(intent);
            }

            @Override
            public void onPause() {
                YHSDK.getInstance().onPause();
                super.onPause();
            }

            @Override
            public void onRestart() {
                YHSDK.getInstance().onRestart();
                super.onRestart();
            }

            @Override
            public void onResume() {
                YHSDK.getInstance().onResume();
                super.onResume();
            }

            @Override
            public void onStart() {
                YHSDK.getInstance().onStart();
                super.onStart();
            }

            @Override
            public void onStop() {
                YHSDK.getInstance().onStop();
                super.onStop();
            }
        });
    }

    public void initSDK(Activity activity, SDKConfigData dybConfigData) {
        // The config data goes through parseSDKParams, and then the activity-only initSDK runs the
        // actual setup.
        parseSDKParams(dybConfigData);
        initSDK(activity);
    }

    /**
     * 登录
     */
    public void login(Activity activity) {
        // Login is posted to YHSDK's main thread, so it can be called from any thread.
        YHSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YinHuUser.getInstance().login();
            }
        });
    }

    /**
     * 注销
     *
     * @param activity
     */
    public void logout(Activity activity) {
        YinHuUser.getInstance().logout();
    }

    /**
     * 切换账号
     *
     * @param activity
     */
    public void switchAccount(Activity activity) {
        YinHuUser.getInstance().switchLogin();
    }

    /**
     * 支付
     *
     * @param activity
     */
    public void pay(final Activity activity, final PayParams dybPayParams) {

        // The YHPayParams are built inside the posted runnable, so a parse failure below is thrown
        // on the main thread, not back to the caller of pay.
        YHSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YHPayParams payParams = new YHPayParams();

                // Quantity is always 1 and the coin count always 100, whatever the order holds.
                payParams.setBuyNum(1);
                payParams.setCoinNum(100);
                // The game's order ID goes in the extension field, so the order can be matched to
                // its payment.
                payParams.setExtension(dybPayParams.getOrderId());
                // The money string must be a plain integer such as "600"; a value like "6.00"
                // makes parseInt throw NumberFormatException and the payment is not started.
                payParams.setPrice(Integer.parseInt(dybPayParams.getMoney()));
                payParams.setProductId(dybPayParams.getProductId());
                payParams.setProductName(dybPayParams.getProductName());
                payParams.setProductDesc(dybPayParams.getProductDesc());
                payParams.setRoleId(dybPayParams.getRoleId());
                int roleLevel = 0;
                // A missing or non-numeric role level is sent as 0 instead of stopping the
                // payment.
                try {
                    roleLevel = Integer.parseInt(dybPayParams.getRoleLevel());
                } catch (Exception e) {

                }
                payParams.setRoleLevel(roleLevel);
                payParams.setRoleName(dybPayParams.getRoleName());
                payParams.setServerId(dybPayParams.getServerId());
                payParams.setServerName(dybPayParams.getServerName());
                payParams.setVip(dybPayParams.getRoleVIPLevel());

                YinHuPay.getInstance().pay(payParams);
            }
        });
    }

    /**
     * 提交用户额外的数据
     *
     * @param activity
     * @param submitExtraDataParams 额外的数据
     */
    public void setData(final Activity activity, SubmitExtraDataParams submitExtraDataParams) {
        UserExtraData extraData = new UserExtraData();

        // Maps the game's submit types to the channel's data types: 1 (server chosen) to 3, 2
        // (role created) to 2, 3 (level up) to 4, 4 (role logout) to 5. Any other type leaves the
        // data type at its default.
        switch (submitExtraDataParams.getSubmitType()) {
            case 1:
                // 选择服务器
                extraData.setDataType(3);
                break;
            case 2:
                // 创建角色
                extraData.setDataType(2);
                break;
            case 3:
                // 角色升级
                extraData.setDataType(4);
                break;
            case 4:
                // 角色登出
                extraData.setDataType(5);
                break;
            default:
                break;
        }
        // The server ID must parse as an integer, or NumberFormatException is thrown and nothing
        // is submitted.
        extraData.setServerID(Integer.parseInt(submitExtraDataParams.getServerId()));
        extraData.setServerName(submitExtraDataParams.getServerName());
        extraData.setRoleID(submitExtraDataParams.getRoleId());
        extraData.setRoleName(submitExtraDataParams.getRoleName());
        extraData.setRoleLevel(submitExtraDataParams.getRoleLevel());
        // Money count, role game name and the others field are sent as fixed values, not taken
        // from the submitted parameters.
        extraData.setMoneyNum(0);
        extraData.setRoleGameName("无");
        extraData.setOthers("VIP1");
        extraData.setGameName(mGameName);

        // The role creation time is in seconds: it is read from getrExInfo when that parses as a
        // long, or else it is the current time, so 1234567 ms becomes 1234 s.
        long sec = System.currentTimeMillis() / 1000;
        try {
            sec = Long.parseLong(submitExtraDataParams.getrExInfo());
        } catch (Exception e) {

        }
        // 注意，时间为总秒数，如果没有，可以自己取当前秒数
        extraData.setRoleCreateTime(sec);
        // The level-up time is always the current time in seconds, for every submit type.
        extraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);

        // 提交游戏信息
        YinHuUser.getInstance().submitExtraData(extraData);
    }

    /***
     * 退出
     * @param activity
     */
    public void exit(final Activity activity) {
        // When the channel supports exit, its own exit flow runs on YHSDK's main thread. Otherwise
        // the game shows its own confirm dialog on the activity's UI thread.
        if (YinHuUser.getInstance().isSupport("exit")) {
            YHSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // 让易虎sdk退出
                    YinHuUser.getInstance().exit();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancel has a null listener, so it only closes the dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle("退出游戏")
                            .setMessage("您确定要退出游戏?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming ends the whole process at once, without finishing
                                    // the activities first.
                                    System.exit(0);
                                }
                            })
                            .show();
                }
            });
        }
    }

    /**
     * 展示Toast
     *
     * @param activity
     * @param msg
     */
    private void showToast(final Activity activity, final String msg) {
        // A null activity shows nothing, since the toast needs both the activity and its UI
        // thread.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
