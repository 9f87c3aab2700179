/*
 * Holds a parent view width, which is mutable and zero until set.
 */
package com.veltavo.plus.epg.presentation.models

data class EpgParentDimensions(
    var width: Int = 0
)
