package com.veltavo.videoplayer.common.core;

/**
 * Indicates who initiated this action.
 */
@kotlin.Deprecated(message = "PlaybackStartedBy will replace this class. Their purpose and logic is slightly different")
public enum PlaybackTrigger {USER, PLAYER, PLUGIN, SEEK}
