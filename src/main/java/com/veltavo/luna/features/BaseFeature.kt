/*
 * Stores a feature's config once, through initialize; reading config before that throws, and a
 * second initialize call fails with IllegalStateException.
 */
package com.veltavo.luna.features

import timber.log.Timber

open class BaseFeature<T : Any> {
    private var configValue: T? = null
    var config: T
        get() {
            return configValue ?: throw UninitializedPropertyAccessException("lateinit property config has not been initialized");
        }
        set(value) {
            configValue = value
        }
    var isInitialized: Boolean = false
        private set

    open fun initialize(config: T) {
        // Logging comes before the duplicate check, so a rejected second call still logs.
        Timber.d("Luna Feature initialized ${this::class.java.canonicalName}")
        if(isInitialized) {
            error("Feature already initialized")
        }
        this.config = config
        this.isInitialized = true
    }
}
