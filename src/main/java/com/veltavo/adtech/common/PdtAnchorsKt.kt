/*
 * Offsets from an anchor: with the anchor at 10 s and pdt 1000000, position 12 s resolves to
 * 1002000.
 */
package com.veltavo.adtech.common

public fun StreamPosition.resolvePdt(anchor: PdtAnchor): ProgramDateTime {
    return anchor.pdt + (this - anchor.streamPosition)
}
