package com.veltavo.videoplayer.common.providers

import com.veltavo.videoplayer.common.contentmodel.PlayerItem
import com.veltavo.videoplayer.common.errors.AppError

sealed class ProviderResult {
    /**
     * Success may still carry a null item; pluginData travels alongside it for plugins.
     */
    data class ProviderSuccess(
        val item: PlayerItem?,
        val pluginData: Map<String, Any>
    ) : ProviderResult()
    /**
     * Every field has a default, so ProviderError() alone yields a ConfigError with an empty message and
     * no status or cause.
     */
    data class ProviderError(
        val status: Int? = null,
        val apiErrorCode: AppError = AppError.ConfigError(""),
        val throwable: Throwable? = null
    ) : ProviderResult()
}
