/*
 * Scroll position snapshot; both visible indices default to -1 when omitted.
 */
package com.veltavo.luna.core.models.presentation

data class ScrolledData constructor(
    val yOffset: Int,
    val firstPartiallyVisible: Int = -1,
    val firstFullyVisible: Int = -1
)
