/*
 * Enumerates the lifecycle stages; as a ViewAction, each stage can be passed wherever a view
 * action is accepted.
 */
package com.veltavo.plus.infrastructure.state;

import com.veltavo.plus.presentation.state.ViewAction;

public enum LifecycleState implements ViewAction {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED
}
