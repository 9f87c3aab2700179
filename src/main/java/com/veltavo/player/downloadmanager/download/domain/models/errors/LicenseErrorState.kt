/*
 * DRM license failures as a sealed hierarchy, each case wrapping the cause for loading,
 * downloading or unknown errors.
 */
package com.veltavo.player.downloadmanager.download.domain.models.errors

/**
 * Extends Throwable rather than Exception, so a catch block for Exception will not catch these.
 */
internal sealed class LicenseErrorState: Throwable() {
    data class DrmLoadingErrorState(val throwable: Throwable) : LicenseErrorState()
    data class DrmDownloadErrorState(val throwable: Throwable) : LicenseErrorState()
    data class UnknownDrmErrorState(val throwable: Throwable) : LicenseErrorState()

    companion object{
        const val UNKNOWN_DRM_ERROR = "Drm License Error"
    }
}
