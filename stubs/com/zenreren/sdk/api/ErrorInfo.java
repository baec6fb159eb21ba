/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): the error its callbacks report. */
package com.zenreren.sdk.api;

public class ErrorInfo {

    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ",msg=" + message;
    }
}
