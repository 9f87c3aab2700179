/*
 * Sole store action, carrying a new logo width in pixels.
 */
package com.veltavo.plus.presentation.viewmodels.state

import com.veltavo.plus.presentation.state.ViewAction

sealed class LogoState: ViewAction {
    data class UpdateLogoWidth(val logoWidthPx: Int): LogoState()
}
