package com.veltavo.videoplayer.common.playbackinfo.capabilities;

public enum WidevineSecurityLevel {

    /**
     * Represents L1 security level.
     */
    L1("L1"),

    /**
     * Represents L2 security level.
     */
    L2("L2"),

    /**
     * Represents L3 security level.
     */
    L3("L3"),

    /**
     * Unknown security level, represented by an empty string.
     */
    UNKNOWN("");

    /**
     * The level string is accepted but not stored, so no constant exposes "L1", "L2", "L3" or the
     * empty string.
     */
    WidevineSecurityLevel(String level) {}
}
