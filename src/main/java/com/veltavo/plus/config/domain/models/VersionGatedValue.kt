package com.veltavo.plus.config.domain.models

/**
 * A null from getGatedValue means either the gate is closed or value itself is null.
 */
interface VersionGatedValue<T> : VersionGate {
    val value: T?

    /**
     * Returns [value] if this object is enabled for this
     * app version based on its minimum version and enabled status.
     * Otherwise, returns null.
     *
     * @param appVersionString The current application version in semantic format {major}.{minor}.{patch}
     */
    fun getGatedValue(appVersionString: String): T? = if (isEnabledForVersion(appVersionString)) value else null
}
