/*
 * Links view clicks to the player. The view hands it the internal ad client through setAdListener,
 * and isReady then delegates to that client. start sends a stop action to the player controls.
 */
package com.veltavo.ads.client

import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.videoplayer.common.plugin.ads.client.AdClient as AdClientInternal

class AdClientPresenter(
    private val viewClient: AdClientEvent,
    private val playerControlsDispatcher: PlayerControlsDispatcher
) : AdClient {
    /**
     * Calling isReady before setAdListener throws UninitializedPropertyAccessException.
     */
    private lateinit var clientAdPluginPlayer: AdClientInternal<*>

    override fun isReady(): Boolean {
        return clientAdPluginPlayer.isReady()
    }

    override fun start() {
        playerControlsDispatcher.dispatch(PlayerControlsDispatcher.PlayerAction.StopAction)
    }

    override fun setAdListener(clientAdPlugin: AdClientInternal<*>) {
        this.clientAdPluginPlayer = clientAdPlugin
    }
}
