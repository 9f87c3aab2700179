package com.veltavo.remoteconfig

/**
 *  FeatureFlag contains config data associated with a remote config feature flag
 */
data class FeatureFlag(
    val enabledDeviceModels: ArrayList<String>?,
    val disabledDeviceModels: ArrayList<String>?
)
