// Stand-in for Alipay (PayTask): billing is not rebuilt; every payment answers unpaid, as cancelled by the user, unless a test has set the answer with setTestResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String CANCELLED = "6001";

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that the next payments answer with (e.g. "9000"); null restores the cancel. */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Answers in the SDK's text form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus != null ? testResultStatus : CANCELLED;
        String memo = CANCELLED.equals(status) ? "payment cancelled by the user" : "";
        String result = CANCELLED.equals(status) ? "" : orderInfo;
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
