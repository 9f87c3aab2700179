/*
 * Close and open actions that a banner view can dispatch.
 */
package com.veltavo.plus.presentation.actions

import com.veltavo.plus.presentation.state.ViewAction

sealed class BannerAction : ViewAction {
    object CloseAction : BannerAction()
    object OpenAction : BannerAction()
}
