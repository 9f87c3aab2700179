/*
 * Extension functions that attach a DrmSessionManagerProvider to the DASH, HLS and progressive
 * MediaSource factories, and that build the HTTP license request. Each with*DrmProvider function
 * sets the provider only when one is given, so a null provider returns the receiver factory
 * untouched. createDashSource and createDashSourceForItem do the same work: they apply the DASH
 * provider and then wrap the bare uri in a MediaItem. buildLicenseRequest turns a PlayerItemDrm
 * and the raw license challenge into an OkHttp request, and LicenseDrmCallback sends that request.
 */
package com.veltavo.drm

import android.net.Uri
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Helper functions for applying DRM session provider to MediaSource factories.
 */

fun DashMediaSource.Factory.createDashSource(
    uri: Uri,
    drmSessionManagerProvider: DrmSessionManagerProvider?
): DashMediaSource {
    // The provider must be set before createMediaSource, because the factory hands it to the
    // source it builds.
    return this
        .withDashDrmProvider(drmSessionManagerProvider)
        .createMediaSource(
            MediaItem.Builder()
                .setUri(uri)
                .build()
        )
}

fun DashMediaSource.Factory.createDashSourceForItem(
    uri: Uri,
    drmSessionManagerProvider: DrmSessionManagerProvider?
): DashMediaSource {
    return this
        .withDashDrmProvider(drmSessionManagerProvider)
        .createMediaSource(MediaItem.Builder().setUri(uri).build())
}

fun HlsMediaSource.Factory.withHlsDrmProvider(
    drmSessionManagerProvider: DrmSessionManagerProvider?
): HlsMediaSource.Factory {
    var factory = this
    if (drmSessionManagerProvider != null) {
        // The setter returns a factory, and the elvis falls back to the receiver if that result is
        // null, so the caller always gets a usable factory.
        factory = setDrmSessionManagerProvider(drmSessionManagerProvider) ?: this
    }
    return factory
}

fun ProgressiveMediaSource.Factory.withProgressiveDrmProvider(
    drmSessionManagerProvider: DrmSessionManagerProvider?
): ProgressiveMediaSource.Factory {
    var factory = this
    if (drmSessionManagerProvider != null) {
        factory = setDrmSessionManagerProvider(drmSessionManagerProvider) ?: this
    }
    return factory
}

fun DashMediaSource.Factory.withDashDrmProvider(
    drmSessionManagerProvider: DrmSessionManagerProvider?
): DashMediaSource.Factory {
    var factory = this
    if (drmSessionManagerProvider != null) {
        factory = setDrmSessionManagerProvider(drmSessionManagerProvider) ?: this
    }
    return factory
}

/**
 * Builds a POST that carries the raw challenge bytes as an application/octet-stream body, sends
 * drmToken in the PreAuthorization header and targets widevineLicenseUrl.
 */
fun PlayerItemDrm.buildLicenseRequest(data: ByteArray): Request {
    return Request.Builder().apply {
        addHeader("PreAuthorization", drmToken)
        post(data.toRequestBody("application/octet-stream".toMediaType()))
        url(widevineLicenseUrl)
    }.build()
}
