/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The served SDK starts
 * Alipay's own screens and blocks until the wallet answers, which never happens here. This plain
 * stand-in answers at once that the payment was not made (resultStatus 6001, cancelled by the user);
 * only a test's own call to setNextResultStatus may make one payment succeed.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next pay call, e.g. "9000"; it applies once. */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : "6001";
            nextResultStatus = null;
        }
        String memo = "9000".equals(status) ? "" : "not paid";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + orderInfo + "}";
    }
}
