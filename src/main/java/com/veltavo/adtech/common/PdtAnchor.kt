/*
 * Pairs a program date-time with its matching stream position so the two timelines can be
 * converted.
 */
package com.veltavo.adtech.common

public data class PdtAnchor(
    val pdt: ProgramDateTime,
    val streamPosition: StreamPosition
)
