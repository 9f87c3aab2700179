/*
 * Tests whether a break's duration equals Duration(0), and the negation.
 */
package com.veltavo.adtech.core.models.ads

import com.veltavo.adtech.common.Duration

val AdBreak.isZeroDuration get() = duration == Duration(0)

val AdBreak.isNotZeroDuration get() = !isZeroDuration
