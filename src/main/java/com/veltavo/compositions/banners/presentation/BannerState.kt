/*
 * Banner display states are hidden, a title with a subtitle, or that basic content plus an action
 * label with dismiss and action callbacks.
 */
package com.veltavo.compositions.banners.presentation

sealed class BannerState {
    object HiddenBannerState : BannerState()
    data class BasicBannerState(val title: String, val subtitle: String) : BannerState()
    data class DismissibleBannerState(val action: String, val onDismissClick: () -> Unit, val onActionClick: (String) -> Unit, val bannerState: BasicBannerState) :
        BannerState()
}
