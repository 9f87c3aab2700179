/*
 * Callback with a single no-argument, no-result invoke method.
 */
package com.veltavo.plus.common.profile.data.states;

public interface ProfileStateCallback {
    void invoke();
}
