/*
 * Lists known codec failure messages, each paired with a numeric code from 21000 to 21006 in list
 * order; errors is a read-only list built once, when the object is first accessed.
 */
package com.veltavo.videoplayer.common.utils

object MediaCodecErrors {
    val errors = listOf(
        MediaCodecError("Error 0xffffffff", 21000),
        MediaCodecError("start failed", 21001),
        MediaCodecError("Error 0x80000000", 21002),
        MediaCodecError("Error 0xffffffe0", 21003),
        MediaCodecError("Error 0xffffec77", 21004),
        MediaCodecError("Error 0x1", 21005),
        MediaCodecError("Failed to initialize", 21006)
    )
    data class MediaCodecError(
        val errorReason: String,
        val errorCode: Int
    )
}
