/*
 * Maps error conditions to the dotted error code strings of the service; for example, Geoblocked
 * maps to "access.denied.geoblocked". getValue returns the code unchanged, so a code taken from a
 * response can be matched against it.
 */
package com.veltavo.sonicclient.model;

public enum SonicError {
    Geoblocked("access.denied.geoblocked"),
    OutsidePlayableWindow("access.denied.outside.playable.windows"),
    MissingPackage("access.denied.missingpackage"),
    /**
     * The codes do not share one prefix: access denials start with "access.denied", while others
     * such as this one use their own dotted form.
     */
    ConcurrentStreams("concurrentstreams.exceeded"),
    AgeRestricted("access.denied.age.restricted"),
    NotFound("not.found"),
    PasswordReset("password.needs.reset"),
    InvalidMethod("invalid.method"),
    InvalidPassword("invalid.password"),
    InvalidPayload("invalid.payload"),
    InvalidToken("invalid.token"),
    Unauthorized("unauthorized"),
    ArkoseInvalidToken("arkose.invalid.token"),
    CaptchaInvalidToken("captcha.invalid.token"),
    CaptchaRequired("captcha.required"),
    ArkoseRequired("arkose.required"),
    InvalidParameter("invalid.parameter"),
    MissingResource("missing.resource");

    private final String value;

    SonicError(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
