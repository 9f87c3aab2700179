/*
 * Builds an ExoPlayer MediaSource for one URI, choosing DASH, HLS or progressive by the integer
 * type given at construction. Each source gets the provider from DrmSessionProvider2 called with a
 * null keyset. DASH and HLS load through a DefaultDataSource factory backed by an HTTP factory
 * that has a bandwidth meter as transfer listener and a generated user agent. Progressive sources
 * use a plain HTTP factory with the caller's user agent, or the generated one if that is empty.
 * Any other type throws.
 */
package com.veltavo.videoplayer

import android.content.Context
import android.net.Uri
import com.veltavo.drm.DrmSessionProvider2
import com.veltavo.drm.createDashSource
import com.veltavo.drm.withHlsDrmProvider
import com.veltavo.drm.withProgressiveDrmProvider
import com.veltavo.utils.log.Logger
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util

internal class MediaSourceFactory(
    private val context: Context,
    private val uri: Uri,
    private val type: Int,
    private val defaultUserAgent: String,
    private val drmSessionManager: DrmSessionProvider2
) {

    /**
     * A new bandwidth meter is built on every call, so each factory created here measures on its
     * own.
     */
    private fun createDataSourceFactory(context: Context): DataSource.Factory {
        return DefaultDataSource.Factory(
            context.applicationContext,
            createHttpDataSourceFactory(
                context,
                DefaultBandwidthMeter.Builder(context).build()
            )
        )
    }

    fun buildDefaultMediaSource(): MediaSource {
        Logger.logMessage("buildDefaultMediaSource type:$type uri:$uri")
        // 0 goes to the DASH builder, 2 to HLS and 4 to progressive. Every other value, including
        // 1 and 3, reaches the else branch.
        val mediaSource: MediaSource = when (type) {
            0 -> {
                Logger.logMessage("DashMediaSource type DASH")
                createDashSource(uri)
            }

            2 -> createHlsSource(uri)
            4 -> createProgressiveSource(uri)
            else -> {
                // An unrecognised type fails at build time rather than returning a source.
                throw IllegalStateException("Unsupported type: $type")
            }
        }
        return mediaSource
    }

    private fun createProgressiveSource(source: Uri): MediaSource {
        // MediaSourceProvider passes an empty string when the item has no user agent, which
        // selects the generated one here.
        val userAgentFinal = if (defaultUserAgent.isEmpty()) getUserAgent(context.applicationContext) else defaultUserAgent
        // Unlike the DASH and HLS paths, no bandwidth meter or DefaultDataSource wrapper is used
        // for progressive loading.
        val adMediaSourceFactory = ProgressiveMediaSource.Factory(
            DefaultHttpDataSource.Factory().setUserAgent(userAgentFinal)
        )
        return adMediaSourceFactory.withProgressiveDrmProvider(
            drmSessionManager.getDrmSessionManagerProvider(null)
        ).createMediaSource(MediaItem.Builder().setUri(source).build())
    }

    private fun createHttpDataSourceFactory(
        context: Context,
        bandwidthMeter: DefaultBandwidthMeter
    ): HttpDataSource.Factory {

        // On the DASH and HLS paths the generated agent is always used; defaultUserAgent is only
        // read for progressive sources.
        val userAgent = getUserAgent(context)
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setTransferListener(bandwidthMeter)
    }

    /**
     * The chunk and manifest loaders get separate data source factories, each with its own
     * bandwidth meter.
     */
    private fun createDashSource(uri: Uri): MediaSource {
        val dashChunkSourceFactory = DefaultDashChunkSource.Factory(
            createDataSourceFactory(context.applicationContext)
        )
        val manifestDataSourceFactory = createDataSourceFactory(context.applicationContext)
        return DashMediaSource.Factory(
            dashChunkSourceFactory,
            manifestDataSourceFactory
        ).createDashSource(
            uri,
            drmSessionManager.getDrmSessionManagerProvider(null)
        )
    }

    private fun createHlsSource(uri: Uri): MediaSource {
        // Chunkless preparation lets HLS prepare from playlist information without first
        // downloading media chunks, when the playlists describe the formats well enough.
        val factory = HlsMediaSource.Factory(
            createDataSourceFactory(context.applicationContext)
        ).setAllowChunklessPreparation(true)

        return factory.withHlsDrmProvider(drmSessionManager.getDrmSessionManagerProvider(null))
            .createMediaSource(MediaItem.Builder().setUri(uri).build())
    }

    /**
     * Built from the application context and the fixed name passed here.
     */
    private fun getUserAgent(context: Context): String {
        return Util.getUserAgent(context.applicationContext, "acmeStream")
    }
}
