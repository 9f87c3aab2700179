/*
 * Immutable event carrying one boolean, readable through the public field or getEnabled.
 */
package com.veltavo.videoplayer.common.events;

public final class BooleanEvent {
    public final boolean enabled;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
