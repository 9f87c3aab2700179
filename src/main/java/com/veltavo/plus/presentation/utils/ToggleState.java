/*
 * Mutable holder for one boolean, false until set, exposed both as a public field and through
 * accessors.
 */
package com.veltavo.plus.presentation.utils;

public final class ToggleState {
    public boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
