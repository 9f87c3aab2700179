package com.veltavo.videoplayer.common.plugin;

/**
 * Represents all supported Android Lifecycle events.
 */
public enum LifecycleEvent {

    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    /**
     * Stands for any lifecycle event, not one particular step.
     */
    ON_ANY
}
