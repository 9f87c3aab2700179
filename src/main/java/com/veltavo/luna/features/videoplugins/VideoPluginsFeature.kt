/*
 * Gathers key/value properties for video player plugins and merges them into one shared
 * PluginDataHolder. registerPlugins is the entry point: it initializes the base feature with the
 * factories, registers each one, sets a first VIEWER_USER_ID, then subscribes to the SITE_ID and
 * VIEWER_USER_ID streams. Outside publishers passed to subscribeMetaPublishers feed their keys
 * through the same merge path. Every stream runs upstream on the io scheduler and merges on the
 * Android main thread, and stream errors are only logged.
 */
package com.veltavo.luna.features.videoplugins

import com.veltavo.luna.domain.usecases.GetRemoteMetaUseCase
import com.veltavo.luna.domain.usecases.user.GetAccessTokenUseCase
import com.veltavo.luna.domain.usecases.user.GetAnonymousIdUseCase
import com.veltavo.luna.features.BaseFeature
import com.veltavo.luna.features.plugins.PluginDataHolder
import com.veltavo.luna.plugins.progress.ProgressPlugin
import com.veltavo.videoplayer.common.plugin.Plugin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class VideoPluginsFeature internal constructor(
    private val lunaPlayerPluginProvider: PluginDataHolder,
    private val progressReportingPluginFactory: ProgressPlugin.ProgressPluginFactory,
    private val observeMetaChangedUseCase: GetRemoteMetaUseCase,
    private val getUserIdUseCase: GetAccessTokenUseCase,
    private val observeUserIdChangeUseCase: GetAnonymousIdUseCase,
) : BaseFeature<List<Plugin.PluginFactory<*, *>>>() {

    /**
     * Entries with null values are dropped before merging, so the !! cannot throw. For example,
     * {"SITE_ID" to null, "A" to 1} merges only {"A" to 1}.
     */
    fun reportProperties(data: Map<String, Any?>) = lunaPlayerPluginProvider.mergeParams(data.filterValues { it != null }.mapValues { it.value!! })

    fun getPluginProvider(): PluginDataHolder {
        return lunaPlayerPluginProvider
    }

    fun registerPlugins(pluginFactoriesList: List<Plugin.PluginFactory<*, *>>) {
        initialize(pluginFactoriesList)
        pluginFactoriesList.forEach { getPluginProvider().register(it) }
        // Seeds VIEWER_USER_ID from the access token. subscribeViewerUserId later reports the same
        // key, so mergeParams receives the anonymous id after this value.
        reportProperties(mapOf("VIEWER_USER_ID" to getUserIdUseCase.getAccessToken()))
        subscribeSiteId()
        subscribeViewerUserId()
    }

    /**
     * Each call adds one new subscription per publisher. Passing the same publisher again
     * subscribes it a second time.
     */
    fun subscribeMetaPublishers(metaPublishers: List<VideoPluginProvider<*>>) {
        metaPublishers.forEach {
            it.observePlugins()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    reportProperties(
                        mapOf(data.key to data.data)
                    )
                }, { logMetaError(it) })
        }
    }

    /**
     * Adds the progress factory to the same holder. This does not depend on registerPlugins having
     * run.
     */
    fun attachProgressReporting() {
        lunaPlayerPluginProvider.register(progressReportingPluginFactory)
    }

    private fun subscribeSiteId() {
        observeMetaChangedUseCase.getRemoteMeta()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reportProperties(mapOf("SITE_ID" to it.siteId)) },
                { logSiteIdError(it) }
            )
    }

    private fun subscribeViewerUserId() {
        observeUserIdChangeUseCase.getAnonymousId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reportProperties(mapOf("VIEWER_USER_ID" to it)) },
                { logViewerUserIdError(it) }
            )
    }

    /**
     * In RxJava an onError ends that subscription, so no further values from the failed stream are
     * merged.
     */
    private fun logViewerUserIdError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun logSiteIdError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun logMetaError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
