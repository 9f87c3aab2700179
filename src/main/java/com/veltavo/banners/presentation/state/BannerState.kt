/*
 * View actions that ask for a banner to be shown, either plain or with call-to-action and dismiss
 * callbacks.
 */
package com.veltavo.banners.presentation.state

import com.veltavo.plus.presentation.state.ViewAction

internal sealed class BannerState : ViewAction {
    data class DisplayBanner(
        val title: String,
        val subtitle: String
    ) : BannerState()

    data class DisplayDismissibleBanner(
        val title: String,
        val subtitle: String,
        val ctaAction: (String) -> Unit,
        val dismissAction: () -> Unit
    ) : BannerState()
}
