/*
 * Page outcomes; HttpError, Unknown and VideoError carry their cause, while Empty, Loading and
 * NoNetwork carry nothing.
 */
package com.veltavo.luna.core.models.presentation

import com.veltavo.luna.core.models.data.LunaError

sealed class PageState {
    object Empty : PageState()
    object Loading : PageState()
    data class HttpError(val exception: LunaError) : PageState()
    data class Unknown(val throwable: Throwable) : PageState()
    data class VideoError(val throwable: Throwable) : PageState()
    object NoNetwork : PageState()
}
