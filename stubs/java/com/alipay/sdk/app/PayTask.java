package com.alipay.sdk.app;

import android.app.Activity;
import android.support.annotation.VisibleForTesting;

/**
 * Stand-in for the Alipay SDK's PayTask (the 2015 SDK with the one-argument pay), which no
 * registry serves. No payment can be made: pay answers "not paid" (status 4000, the status for an
 * order whose payment failed), unless a test has called answerPaidForTest(true).
 */
public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * Answers in Alipay's result format, resultStatus={..};memo={..};result={..}. A paid answer
     * carries the order info back with success="true" added, as Alipay does.
     */
    public String pay(String orderInfo) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }

    /** For tests only: makes every later pay answer "paid" (true) or "not paid" again (false). */
    @VisibleForTesting
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }
}
