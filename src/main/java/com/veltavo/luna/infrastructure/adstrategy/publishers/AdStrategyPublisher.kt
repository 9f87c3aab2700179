/*
 * Turns an AdTier into an "AD_STRATEGY" key/value item and emits it through a subject.
 * VideoPluginsFeature subscribes to that subject and merges each item as a plugin property.
 */
package com.veltavo.luna.infrastructure.adstrategy.publishers

import com.veltavo.luna.features.videoplugins.VideoPluginInfo
import com.veltavo.luna.features.videoplugins.VideoPluginProvider
import com.veltavo.plus.user.entitlements.domain.models.AdTier
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

class AdStrategyPublisher : VideoPluginProvider<AdStrategyPublisher.AdStrategyMetaData> {

    /**
     * A ReplaySubject replays every past item, so a subscriber added after publish still receives
     * each tier published so far.
     */
    private val subject = ReplaySubject.create<AdStrategyMetaData>()

    override fun observePlugins(): Observable<AdStrategyMetaData> = subject

    fun publish(userAdStrategy: AdTier) {
        emitMetaData(userAdStrategy)
    }

    private fun emitMetaData(adTier: AdTier) {
        val metaData = AdStrategyMetaData(
            "AD_STRATEGY",
            adTier.value
        )
        subject.onNext(metaData)
    }

    class AdStrategyMetaData(
        override val key: String,
        override var data: String
    ) : VideoPluginInfo
}
