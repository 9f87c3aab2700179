/*
 * Pairs a millisecond position inside a period with that period's uid.
 */
package com.veltavo.manifest.timeline

data class PeriodPosition(val positionInPeriodMs: Long, val periodUid: Any)
