package com.veltavo.adtech.core.models

data class PlaybackError(
    val category: ErrorCategory,
    val type: String,
    val code: Int,
    val exception: Exception
) {
    /**
     * Renders as "category:type [code] / message"; the message may be null.
     */
    override fun toString(): String = "$category:$type [$code] / ${exception.message}"

    enum class ErrorCategory {
        CONTENT_RESOLVER_ERROR,
        PLAYBACK_ERROR,
        NETWORK_ERROR,
        DRM_ERROR,
        OTHER_ERROR,
        GENERIC
    }
}
