/*
 * Enumerates event categories, each with the string it sends in analytics payloads.
 */
package com.veltavo.plus.analytics.models.payloadTypes;

public enum EventCategory {
    /**
     * VIDEO sends adtech, so name and value do not match.
     */
    VIDEO("adtech"),
    PLAYER("player"),
    CAT("cat"),
    GENERAL("general");

    public final String value;

    EventCategory(String v) {
        value = v;
    }

    public final String getValue() {
        return value;
    }

    public static EventCategory[] getAllValues() {
        return new EventCategory[]{
                VIDEO,
                PLAYER,
                CAT,
                GENERAL
        };
    }
}
