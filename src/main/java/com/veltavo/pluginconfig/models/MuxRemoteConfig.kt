/*
 * Immutable value holding an environment key and app and player names.
 */
package com.veltavo.pluginconfig.models

data class MuxRemoteConfig(
    val environmentKey: String,
    val appName: String,
    val playerName: String,
    val playerVersion: String
)
