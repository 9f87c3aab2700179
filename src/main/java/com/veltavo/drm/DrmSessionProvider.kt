/*
 * Builds Widevine DRM session managers for one PlayerItemDrm configuration. Koin supplies an
 * HttpMediaDrmCallback bound to the license URL, and a LicenseDrmCallback bound to the
 * configuration and that HTTP callback. Both are injected lazily, so nothing is resolved until the
 * first session manager is built. getDrmSessionManagerProvider returns null when DRM is disabled.
 * Otherwise it returns a provider that calls createSessionManager on each request, which yields a
 * new manager every time.
 */
package com.veltavo.drm

import com.veltavo.di.KoinManager
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

public class DrmSessionProvider(
    private val drmConfig: PlayerItemDrm,
    koinInstance: Koin = KoinManager.getKoin()
) : DrmSessionProvider2 {

    private val httpCallbackLazy = koinInstance.inject<HttpMediaDrmCallback> {
        parametersOf(
            drmConfig.widevineLicenseUrl
        )
    }

    /**
     * Reading httpCallback inside parametersOf resolves the HTTP callback first, so the license
     * callback wraps that same instance.
     */
    private val drmCallbackLazy = koinInstance.inject<LicenseDrmCallback> {
        parametersOf(
            drmConfig,
            httpCallback
        )
    }

    private val httpCallback: HttpMediaDrmCallback by httpCallbackLazy
    private val playerMediaDrmCallback: LicenseDrmCallback by drmCallbackLazy

    public override fun getDrmSessionManagerProvider(keysetId: ByteArray?): DrmSessionManagerProvider? {
        return if (drmConfig.isDrmEnabled()) {
            DrmSessionManagerProvider { createSessionManager(keysetId) }
        } else {
            null
        }
    }

    fun createSessionManager(keysetId: ByteArray?): DrmSessionManager {
        // Multi-session is enabled only when the DRM token is empty, and video and audio tracks
        // open DRM sessions even for clear content.
        val sessionBuilder = DefaultDrmSessionManager.Builder()
            .setMultiSession(drmConfig.isDrmTokenEmpty())
            .setUseDrmSessionsForClearContent(
                C.TRACK_TYPE_VIDEO,
                C.TRACK_TYPE_AUDIO
            )
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .setLoadErrorHandlingPolicy(DrmLoadErrorPolicy())

        val sessionManager = sessionBuilder.build(playerMediaDrmCallback)

        // With a keyset id, the manager is switched to MODE_PLAYBACK with those stored keys;
        // without one, the manager stays in its default mode.
        if (keysetId != null) {
            sessionManager.setMode(
                DefaultDrmSessionManager.MODE_PLAYBACK,
                keysetId
            )
        }

        return sessionManager
    }
}
