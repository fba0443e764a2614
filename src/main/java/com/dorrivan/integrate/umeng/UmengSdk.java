/*
 * Wraps the UMConfigure and UMGameAgent statistics calls behind one switch read from the SDK
 * parameters held by SDKDYB. init configures the statistics only when the switch is on and then
 * records that in a flag. The page pause and resume calls need both that flag and the switch,
 * while sign-in, sign-off and level calls check only the switch. Every call reads the switch and
 * the keys again, so changes in the parameters take effect on the next call.
 */
package com.dorrivan.integrate.umeng;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dorrivan.integrate.api.SDKDYB;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengSdk {

    private static UmengSdk instance;

    private static final String TAG = "UmengSdk";

    //渠道参数名
    private static final String UMENG_CHANNEL = "umengChannel";
    //友盟APPKey参数名
    private static final String UMENG_APP_KEY = "umengAppKey";
    //友盟总开关参数名
    private static final String OPEN_UMENG = "openUmeng";

    /**
     * Static, so it stays true for the life of the process once init has run with the switch on.
     */
    private static boolean hasInit = false;

    private UmengSdk() {

    }

    public static UmengSdk getInstance() {
        if (instance == null) {
            instance = new UmengSdk();
        }
        return instance;
    }

    /**
     * 从SDK参数中获取友盟APPKEY
     * @return 友盟APPKEY
     */
    private String getUmengAppKey() {
        // The key and the channel below are logged at error level each time they are read, and
        // whatever value the parameters hold is returned, null included.
        String umengAppKey = SDKDYB.getInstance().getSDKParams().getValue(UMENG_APP_KEY);
        Log.e(TAG, UMENG_APP_KEY + "=" + umengAppKey);
        return umengAppKey;
    }

    /**
     * 从SDK参数中获取友盟渠道号
     * @return 友盟渠道号
     */
    private String getUmengChannel() {
        String umengChannel = SDKDYB.getInstance().getSDKParams().getValue(UMENG_CHANNEL);
        Log.e(TAG, UMENG_CHANNEL + "=" + umengChannel);
        return umengChannel;
    }

    /**
     * 从SDK参数中获取友盟开关
     * @return 是否开启友盟
     */
    private boolean openUmeng() {
        String openUmeng = SDKDYB.getInstance().getSDKParams().getValue(OPEN_UMENG);
        Log.e(TAG, OPEN_UMENG + "=" + openUmeng);
        // A null or empty value counts as off; any other value is on only if it reads "true",
        // ignoring case, so "1" or "yes" leave it off.
        return TextUtils.isEmpty(openUmeng) ? false : Boolean.parseBoolean(openUmeng);
    }

    /**
     * 友盟初始化
     *
     * @param activity 上下文
     */
    public void init(Activity activity) {
        // When the switch is off, hasInit stays false, and onPause and onResume then do nothing.
        if (openUmeng()) {
            UMConfigure.setLogEnabled(true);
            UMConfigure.init(activity, getUmengAppKey(), getUmengChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
            hasInit = true;
        }
    }

    /**
     * 统计页面暂停
     *
     * @param activity 上下文
     */
    public void onPause(Activity activity) {
        if (hasInit && openUmeng()) {
            Log.e(TAG, "onPause");
            UMGameAgent.onPause(activity);
        }
    }

    /**
     * 用户账号登录时调用。
     * 需要集成原生账号系统的游戏可以调用此接口来设置账号ID，
     * 便于运营分析时可以按照账号ID为统计维度，分析指定渠道的下载，活跃及行为数据。
     *
     * @param playerId 当前用户的账号ID
     */
    public void onProfileSignIn(String playerId) {
        // Unlike onPause and onResume, this checks only the switch, so it reaches UMGameAgent even
        // if init has not run.
        if (openUmeng()) {
            Log.e(TAG, "playerId=" + playerId);
            UMGameAgent.onProfileSignIn(playerId);
        }
    }

    /**
     * 玩家账号登出后，调用此接口清空账号ID，不再以账号ID为统计维度。
     * 默认模式将不区分不同账号，始终以设备为维度统计用户数据。
     */
    public void onProfileSignOff() {
        if (openUmeng()) {
            Log.e(TAG, "onProfileSignOff");
            UMGameAgent.onProfileSignOff();
        }
    }

    /**
     * 统计页面恢复
     *
     * @param activity 上下文
     */
    public void onResume(Activity activity) {
        if (hasInit && openUmeng()) {
            Log.e(TAG, "onResume");
            UMGameAgent.onResume(activity);
        }
    }

    /**
     * 记录角色升级
     *
     * @param level 等级
     */
    public void setPlayerLevel(int level) {
        if (openUmeng()) {
            Log.e(TAG, "level=" + level);
            UMGameAgent.setPlayerLevel(level);
        }
    }

}
