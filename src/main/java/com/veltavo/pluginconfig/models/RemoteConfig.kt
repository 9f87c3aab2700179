/*
 * Groups both service configurations; each is required and non-null.
 */
package com.veltavo.pluginconfig.models

data class RemoteConfig(
    val mux: MuxRemoteConfig,
    val freewheel: FreeWheelRemoteConfig
)
