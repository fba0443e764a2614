/*
 * Stand-in for the Umeng analytics service, which is not used here: only the members that
 * UmengSdk and SDKHelper call, keeping what they were told.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
    public static MobclickAgent.EScenarioType scenarioType;
    public static boolean inited;
    public static boolean resumed;
    /** The signed-in player, null when signed off. */
    public static String player;
    public static int level;

    /**
     * Only stores the type here; Umeng's own method configures its analytics scenario.
     */
    public static void setScenarioType(Context context, MobclickAgent.EScenarioType type) {
        scenarioType = type;
    }

    public static void init(Context context) {
        inited = true;
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    public static void onProfileSignIn(String playerId) {
        player = playerId;
    }

    public static void onProfileSignOff() {
        player = null;
    }

    public static void setPlayerLevel(int playerLevel) {
        level = playerLevel;
    }
}
