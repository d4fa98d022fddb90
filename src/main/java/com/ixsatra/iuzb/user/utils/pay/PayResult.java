package com.ixsatra.iuzb.user.utils.pay;

/**
 * An Alipay SDK result string, "resultStatus={..};memo={..};result={..}", split into its parts.
 * getStatus and getResultCode give 1 when the string has no resultStatus block, else 0.
 */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String raw) {
        resultStatus = block(raw, "resultStatus");
        memo = block(raw, "memo");
        result = block(raw, "result");
    }

    private static String block(String raw, String key) {
        if (raw == null) {
            return null;
        }
        for (String part : raw.split(";")) {
            if (part.startsWith(key + "={") && part.endsWith("}")) {
                return part.substring(key.length() + 2, part.length() - 1);
            }
        }
        return null;
    }

    public int getStatus() {
        return resultStatus == null ? 1 : 0;
    }

    public int getResultCode() {
        return getStatus();
    }
}
