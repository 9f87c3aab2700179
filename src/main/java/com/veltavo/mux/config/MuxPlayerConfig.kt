/*
 * Bundles the app config and customer player data for one player; isEnabled defaults to false
 * unless it is passed in.
 */
package com.veltavo.mux.config

import com.veltavo.mux.model.MuxCustomerPlayerData

class MuxPlayerConfig(
    val muxAppConfig: MuxAppConfig,
    val customerPlayerData: MuxCustomerPlayerData,
    val isEnabled: Boolean = false
)
