/*
 * Stand-in for the Comscore analytics SDK's entry points (com.comscore:android-analytics, not
 * served). A measurement SDK is not rebuilt: Analytics keeps the publisher clients it is given and
 * whether it was started; it sends no beacons.
 */
package com.comscore

import android.content.Context

object Analytics {
    private val configuration = Configuration()
    var isStarted = false
        private set

    @JvmStatic
    fun getConfiguration(): Configuration = configuration

    @JvmStatic
    fun start(context: Context) {
        isStarted = true
    }
}

class Configuration {
    val clients = mutableListOf<PublisherConfiguration>()
    var isValidationModeEnabled = false
        private set

    fun addClient(client: PublisherConfiguration) {
        clients += client
    }

    fun enableImplementationValidationMode() {
        isValidationModeEnabled = true
    }
}

class PublisherConfiguration private constructor(val publisherId: String?) {
    class Builder {
        private var publisherId: String? = null
        fun publisherId(id: String?) = apply { publisherId = id }
        fun build() = PublisherConfiguration(publisherId)
    }
}
