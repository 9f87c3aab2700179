/*
 * Enumerates three control origins: the player, a plugin or the user.
 */
package com.veltavo.videoplayer.common.core;

public enum ControlSource {
    PLAYER,
    PLUGIN,
    USER
}
