/*
 * Holds the status and date helpers that the mappers share: a failure check on nullable status
 * codes, and a strict date comparison that tolerates nulls.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import java.util.Date

private fun PaymentStatus.StatusCode?.isFailureState(): Boolean =
    this == PaymentStatus.StatusCode.Lapsed ||
        this == PaymentStatus.StatusCode.Suspended ||
        this == PaymentStatus.StatusCode.Cancelled

/**
 * Returns false when either date is null; otherwise it uses Date.before, which is strict, so equal
 * instants give false. The !! cannot throw, because the predicate runs only after the receiver has
 * been checked for null.
 */
infix fun Date?.isDateBefore(date: Date?) = isDateComparisonValid(date) {
    this?.before(it)!!
}

val PaymentStatus.StatusCode?.isFailed: Boolean
    get() = isFailureState()

/**
 * Runs the predicate only when both the receiver and the argument are non-null, and returns false
 * in every other case.
 */
private inline fun Date?.isDateComparisonValid(
    date: Date?,
    predicate: Date?.(Date) -> Boolean,
): Boolean = if (this == null || date == null) false else predicate(date)
