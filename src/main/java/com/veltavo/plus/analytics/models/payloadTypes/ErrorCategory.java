/*
 * Enumerates the categories of an analytics error report, each mapped to a lower camel-case string
 * that callers read through value or getValue. getAllValues lists every constant.
 */
package com.veltavo.plus.analytics.models.payloadTypes;

public enum ErrorCategory {
    /**
     * Sends apiError, the only value here that includes the word error.
     */
    API("apiError"),
    REGISTRATION("registration"),
    PURCHASE("purchase"),
    PLAYBACK("playback"),
    NAVIGATION("navigation"),
    SEARCH_SERVICE("searchService"),
    NETWORK_CONNECTION("networkConnection"),
    FORM_SUBMISSION("formSubmission"),
    AUTHENTICATION("authentication"),
    AUTHORIZATION("authorization"),
    CONCURRENT_STREAM_LIMIT("concurrentStreamLimit"),
    PLAYER_LAUNCH("playerLaunch"),
    PLUGIN_REGISTRATION("pluginRegistration"),
    PLAYER_CRASH("playerCrash"),
    SESSION_EXPIRATION("sessionExpiration"),
    /**
     * The value adds Exceeded, which the constant name leaves out.
     */
    PROFILE_CREATION_LIMIT("profileCreationLimitExceeded"),

    SUBSCRIPTION("subscription");

    public final String value;

    ErrorCategory(String v) {
        value = v;
    }

    /**
     * There is no toString override, so concatenation gives the constant name, not this string.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Hand-written list in declaration order. Update it when adding a category.
     */
    public static ErrorCategory[] getAllValues() {
        return new ErrorCategory[]{
                API,
                REGISTRATION,
                PURCHASE,
                PLAYBACK,
                NAVIGATION,
                SEARCH_SERVICE,
                NETWORK_CONNECTION,
                FORM_SUBMISSION,
                AUTHENTICATION,
                AUTHORIZATION,
                CONCURRENT_STREAM_LIMIT,
                PLAYER_LAUNCH,
                PLUGIN_REGISTRATION,
                PLAYER_CRASH,
                SESSION_EXPIRATION,
                PROFILE_CREATION_LIMIT,
                SUBSCRIPTION
        };
    }
}
