/*
 * Names three event origins: player, plugin and user, with no stored value.
 */
package com.veltavo.adtech.core.models;

public enum EventSource {
    PLAYER("player"),
    PLUGIN("plugin"),
    USER("user");

    EventSource(String value) {
    }
}
