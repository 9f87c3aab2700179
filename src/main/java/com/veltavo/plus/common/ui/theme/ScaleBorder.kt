package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.unit.Dp

/** This size times the factor: the theme's dimensions follow the user's font scale through it. */
fun Dp.scaleBorder(factor: Float): Dp = this * factor
