/*
 * Registers a publisher client that uses the genre code as the publisher id, enables
 * implementation validation mode when the config is live, and then starts Comscore analytics.
 */
package com.veltavo.adtech.comscore.adapter

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.veltavo.adtech.comscore.domain.models.ComscoreAdAttributes

internal fun startComscore(config: ComscoreAdAttributes, appContext: Context) {
    val publisherConfig = PublisherConfiguration.Builder().apply {
        publisherId(config.genreCode)
    }.build()
    Analytics.getConfiguration().apply {
        addClient(publisherConfig)
        if (config.isLive) {
            enableImplementationValidationMode()
        }
    }
    Analytics.start(appContext)
}
