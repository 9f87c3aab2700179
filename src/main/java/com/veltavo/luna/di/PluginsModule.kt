/*
 * Registers the video plugin singles in a Koin module: the plugin data holder,
 * VideoPluginsFeature, and the progress reporter and progress plugin factories, each built by its
 * matching definition object.
 */
package com.veltavo.luna.di

import com.veltavo.luna.features.plugins.PluginDataHolder
import com.veltavo.luna.features.videoplugins.VideoPluginsFeature
import com.veltavo.luna.plugins.progress.PlaybackProgressReporter
import com.veltavo.luna.plugins.progress.ProgressPlugin
import org.koin.core.module.Module

object PluginsModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            single<PluginDataHolder>(definition = PluginRegistryFactory)
            single<VideoPluginsFeature>(definition = VideoPluginsFactory)
            single<PlaybackProgressReporter.ReporterFactory>(definition = ProgressTrackerFactory)
            // ProgressPluginFactory resolves the ReporterFactory bound on the line above. Koin
            // singles are created lazily, so the order of these calls does not matter.
            single<ProgressPlugin.ProgressPluginFactory>(definition = ProgressPluginFactory)
        }
    }
}
