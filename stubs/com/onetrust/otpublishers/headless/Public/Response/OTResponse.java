// Stand-in for OneTrust's SDK response (headless SDK, not served).
package com.onetrust.otpublishers.headless.Public.Response;

/**
 * Has no getters, unlike OneTrust's, which exposes the response's code, type and message.
 */
public class OTResponse {
    private final String type;
    private final int code;
    private final String message;

    public OTResponse(String type, int code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return type + " " + code + ": " + message;
    }
}
