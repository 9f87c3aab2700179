package com.veltavo.videoplayer.common.utils.url

/**
 * Outcome of [UrlResolver.resolve]: the URL was opened, or opening it failed with [exception].
 */
sealed class ResolvedUrl {
    object Handled : ResolvedUrl()
    data class Error(val exception: Exception) : ResolvedUrl()
}
