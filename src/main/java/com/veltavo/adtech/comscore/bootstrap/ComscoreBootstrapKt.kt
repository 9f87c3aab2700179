/*
 * Builds an optional factory for the Comscore tracking module from the bootstrap config, and
 * yields null when that config has no Comscore vendor section. The module settings and ad
 * attributes are built once, when the factory is made. Every module the factory creates reuses
 * those objects. createModule then wires the parts together: a PublishSubject subscribes to the
 * module's output stream and is handed to the ComscoreTracker as its event source, so module
 * events reach the tracker through the subject.
 */
package com.veltavo.adtech.comscore.bootstrap

import android.widget.FrameLayout
import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.comscore.adapter.AdContainerProvider
import com.veltavo.adtech.comscore.adapter.ComscoreTracker
import com.veltavo.adtech.comscore.adapter.createStreamingAnalytics
import com.veltavo.adtech.comscore.domain.models.ComscoreAdAttributes
import com.veltavo.adtech.comscore.module.ComscoreInfo
import com.veltavo.adtech.comscore.module.ComscoreModule
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference

/**
 * The let block runs only when both vendorConfigs and its comscore entry are non-null; otherwise
 * the whole function returns null and no factory exists.
 */
fun createModuleFactory(
        sdkConfig: BootstrapConfig,
        reference: WeakReference<FrameLayout>?,
): Module.ModuleFactory<Any>? = sdkConfig.vendorConfigs?.comscore?.let { config ->
    val viewProvider = object : AdContainerProvider {
        override val adContainer: WeakReference<FrameLayout>? = reference
    }
    // Each overriding val is initialized once when its anonymous object is built, so later changes
    // in sdkConfig are not seen by modules created from this factory.
    val moduleConfig = object : ComscoreInfo {
        override val platform: AdPlatform = sdkConfig.platform
        override val brand: Brand = sdkConfig.deviceType
        // Module enablement follows the gdpr flag on the bootstrap's gpsListener rather than any
        // Comscore-specific setting.
        override val isEnabled: Boolean = sdkConfig.gpsListener.gdpr
    }
    val metadata = object : ComscoreAdAttributes {
        override val platform: AdPlatform = sdkConfig.platform
        override val publisher: String? = config.publisherName
        override val networkId: String? = config.appVersion
        override val stationId: String = config.playerName
        override val region: String? = config.site
        override val language: String? = config.projectId
        override val episodeNumber: Int? = config.clientNumber
        override val episodeName: String? = config.vSite
        override val isLive: Boolean = config.enableValidationMode
        override val rating: String? = config.subSite
        override val genreCode: String? = config.publisherId
        override val labels: Map<String, String>? = config.stationCodeMap
        // The size is measured here, when the factory is created, not when a module is made. If
        // the view is missing or not yet measured, the result is 0 by 0.
        override val dimensions: Dims = measurePlayerView(viewProvider)
    }

    // The lambda's single argument is the ModuleSource the coordinator passes in. Each call builds
    // a new tracker and module but shares the metadata and moduleConfig above.
    Module.ModuleFactory<Any> {
        createModule(
                sdkConfig = sdkConfig,
                comscoreMetadata = metadata,
                moduleConfig = moduleConfig,
                coordinatorApi = it,
        )
    }
}

private fun createModule(
        sdkConfig: BootstrapConfig,
        comscoreMetadata: ComscoreAdAttributes,
        moduleConfig: ComscoreInfo,
        coordinatorApi: ModuleSource,
): Module<Any> {
    // Acts as the bridge between the module's output stream and the tracker, which reads it as
    // moduleOutputEvents.
    val trackerSource = PublishSubject.create<ComscoreOutputEvent>()
    val adapter = ComscoreTracker(
            config = comscoreMetadata,
            appContext = sdkConfig.appConfig.context,
            streamingAnalyticsFactory = { createStreamingAnalytics(comscoreMetadata) },
            moduleOutputEvents = trackerSource,
    )
    return ComscoreModule(
            config = moduleConfig,
            comscoreMetadata = comscoreMetadata,
            coordinatorApi = coordinatorApi,
            comscoreAdapter = adapter,
            userTrackingUseCase = ComscoreSessionFilter(),
    ).apply {
        // Subscribing inside apply means the module is returned already connected to the subject
        // feeding the tracker.
        stream.subscribe(trackerSource)
    }
}
