package com.veltavo.videoplayer.common.ads

/**
 * Extension function that maps a list of ad time ranges to an array of ad start positions.
 */
fun List<AdTimeRange>.toPositionArray(): LongArray {
    // Keeps list order, one start per range; an empty list gives an empty array.
    return map { it.startMillis }.toLongArray()
}
