package com.ixsatra.iuzb.user.utils.pay;

/**
 * An Alipay answer, "resultStatus={9000};memo={...};result={...}", read for its status.
 * getResultCode() is the resultStatus number; getStatus() is 1 when the answer can't be read.
 */
public class PayResult {

    private int status;
    private int resultCode;

    public PayResult(String rawResult) {
        String code = null;
        if (rawResult != null) {
            for (String part : rawResult.split(";")) {
                if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                    code = part.substring("resultStatus={".length(), part.length() - 1);
                }
            }
        }
        try {
            resultCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            status = 1;
        }
    }

    public int getStatus() {
        return status;
    }

    public int getResultCode() {
        return resultCode;
    }
}
