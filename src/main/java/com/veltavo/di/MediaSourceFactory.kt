package com.veltavo.di

import android.content.Context
import com.veltavo.drm.DrmSessionProvider2 as DrmSessionProvider
import com.veltavo.videoplayer.MediaSourceProvider
import com.veltavo.videoplayer.common.contentmodel.MediaItem2 as MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.cache.Cache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Factory for MediaSource
 */
internal val MediaSourceFactory: Function2<Scope, ParametersHolder, MediaSource> =
    { scope, parameters ->
        val mediaItem: MediaItem = parameters.get()

        val drmProvider: DrmSessionProvider =
            scope.get(parameters = { parametersOf(mediaItem.playerDrm) })
        // The cache lives in the player session scope
        val cache: Cache? = scope.getKoin()
            .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
            .getOrNull()

        MediaSourceProvider(drmProvider, cache).createMediaSource(scope.get<Context>(), mediaItem)
    }
