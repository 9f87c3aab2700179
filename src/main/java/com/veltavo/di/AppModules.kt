package com.veltavo.di

import com.veltavo.drm.DrmSessionProvider2 as DrmProvider
import com.veltavo.drm.DrmSessionProvider
import com.veltavo.drm.LicenseDrmCallback
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import okhttp3.OkHttpClient

/**
 * Named qualifier; a binding declared under this name resolves only when callers pass the same
 * qualifier.
 */
val mainThreadQualifier = StringQualifier("main_thread")

val androidSdkVersionQualifier = StringQualifier("android_sdk_version")

val handlerWithMainLooperQualifier = StringQualifier("handler_with_main_looper")

val adCompleteQualifier = StringQualifier("ad_complete")

val playerModule = module {
}

val drmModule = module {

    // Factory scope builds a new OkHttpClient on every lookup, so license calls made through
    // separate resolutions share no client.
    factory { OkHttpClient() }

    // The license URL arrives as a runtime parameter; resolving without it fails.
    factory { (licenseUrl: String) ->
        HttpMediaDrmCallback(licenseUrl, false, DefaultHttpDataSource.Factory().setUserAgent("exo"))
    }

    // The license callback is built over the default HTTP callback.
    factory { (config: PlayerItemDrm, httpDefaultCallback: HttpMediaDrmCallback) ->
        LicenseDrmCallback(config, httpDefaultCallback, get<OkHttpClient>())
    }

    // Bound to the DrmProvider interface, so lookups must ask for DrmProvider, not
    // DrmSessionProvider.
    factory<DrmProvider> { (config: PlayerItemDrm) ->
        DrmSessionProvider(config)
    }
}

val castModule = module {
    factory { CastInteractor.getInstance() }
}
