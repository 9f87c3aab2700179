/*
 * Single-method callback that receives the PlayerDataSource the implementer can read from.
 */
package com.veltavo.videoplayer.common.plugin;

public interface PlayerEventListener {

    void onEvent(final PlayerDataSource dataSource);
}
