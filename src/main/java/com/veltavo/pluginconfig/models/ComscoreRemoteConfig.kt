/*
 * Immutable value pairing a publisher ID with an app name.
 */
package com.veltavo.pluginconfig.models

data class ComscoreRemoteConfig(
    val publisherId: String,
    val appName: String
)
