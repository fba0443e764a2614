/*
 * Stand-in for the channel sign-in and billing SDK (com.yinhu.sdk), which no registry serves:
 * only the members that SDKImpl calls.
 */
package com.yinhu.sdk.plugin;

import com.yinhu.sdk.YHPayParams;
import com.yinhu.sdk.YHSDK;

public class YinHuPay {
    private static YinHuPay instance;

    private boolean answerPaid;
    /** The last order the game sent. */
    public YHPayParams payParams;

    public static YinHuPay getInstance() {
        if (instance == null) {
            instance = new YinHuPay();
        }
        return instance;
    }

    /** Only a test calls this: no one is billed here, so orders are answered unpaid by default. */
    public void setAnswerPaid(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }

    /** Keeps the order and answers 10 (paid) or 11 (unpaid). */
    public void pay(YHPayParams payParams) {
        this.payParams = payParams;
        YHSDK.getInstance().getSDKListener().onResult(answerPaid ? 10 : 11, answerPaid ? "paid" : "unpaid");
    }
}
