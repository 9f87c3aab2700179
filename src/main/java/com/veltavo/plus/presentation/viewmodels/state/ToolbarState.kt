package com.veltavo.plus.presentation.viewmodels.state

/**
 * The toolbar logo's width in pixels, as the logo width store holds it.
 */
data class ToolbarState(val logoWidth: Int)
