package com.veltavo.plus.config.domain.models

/**
 * A remote-config feature switched on from [minVersion] of the app when [enabled] is true.
 */
interface VersionedFeature : VersionGate {
    val minVersion: String?

    override val minimumVersion: String?
        get() = minVersion

    /**
     * True when the feature is enabled and [appVersion] is at least [minVersion].
     */
    fun isEnabledFor(appVersion: String): Boolean = isEnabledForVersion(appVersion)
}

/**
 * A versioned feature that carries its settings in [payload].
 */
interface FeatureConfig<T> : VersionedFeature, VersionGatedValue<T> {
    val payload: T?

    override val value: T?
        get() = payload
}
