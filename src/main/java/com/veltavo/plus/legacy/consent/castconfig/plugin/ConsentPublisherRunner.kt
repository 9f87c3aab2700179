/*
 * Subscribes the video plugins feature to all publishers, then has each publisher emit its consent
 * and user metadata in list order.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin

import com.veltavo.luna.features.videoplugins.VideoPluginsFeature

class ConsentPublisherRunner(
    private val videoFeature: VideoPluginsFeature,
    private val publishers: List<ConsentMetaDataPublisher>,
) : CastConfigSyncable {

    override suspend fun sync() {
        videoFeature.subscribeMetaPublishers(publishers)
        publishers.forEach { it.emitAll() }
    }
}
