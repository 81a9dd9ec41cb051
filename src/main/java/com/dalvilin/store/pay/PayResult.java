/*
 * Build with Alipay's raw reply, call parse, then read the status. The status stays null before
 * parse runs or when no resultStatus part exists.
 */
package com.dalvilin.store.pay;

/**
 * Alipay's reply, "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                // Takes the text between the first and last brace, so resultStatus={9000} gives
                // 9000.
                resultStatus = part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
