/*
 * Stand-in for the Umeng analytics service, which is not used here: only the members that
 * UmengSdk and SDKHelper call, keeping what they were told.
 */
package com.umeng.analytics;

public class MobclickAgent {
    /**
     * Only E_UM_GAME exists here; Umeng's enum also has E_UM_NORMAL.
     */
    public enum EScenarioType {
        E_UM_GAME
    }
}
