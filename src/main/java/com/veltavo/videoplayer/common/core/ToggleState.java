package com.veltavo.videoplayer.common.core;

/**
 * An enumerable that indicates the status of a toggle.
 */
public enum ToggleState {
    /**
     * Neither enabled nor disabled has been set explicitly.
     */
    UNSPECIFIED,
    ENABLED,
    DISABLED
}
