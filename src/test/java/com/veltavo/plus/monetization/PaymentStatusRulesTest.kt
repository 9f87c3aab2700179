/*
 * Checks how payment statuses become failures. The pair mapper takes the current status together
 * with the stored one, or null. The domain mapper produces that stored form, whose failed flag and
 * retry date the pair mapper compares against.
 */
package com.veltavo.plus.monetization

import com.veltavo.plus.monetization.status.data.mappers.PairStatusMapper
import com.veltavo.plus.monetization.status.data.mappers.PaymentStatusDomainMapper
import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentFailure
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class PaymentStatusRulesTest {
    /**
     * Only the status code and next retry date vary. The first five strings reappear in the Failed
     * result.
     */
    private fun status(code: PaymentStatus.StatusCode, nextRetry: Date?) = PaymentStatus(
        "account", "ctv", "title", "mobile", "modal", nextRetry, 1, "google", AccountStatus.Pending, code, "toast",
    )

    @Test
    fun aLapsedSuspendedOrCancelledAccountIsAFailedPaymentAnActiveOneIsNot() {
        val mapper = PairStatusMapper()
        listOf(PaymentStatus.StatusCode.Lapsed, PaymentStatus.StatusCode.Suspended, PaymentStatus.StatusCode.Cancelled).forEach {
            // With nothing stored, each of the three codes counts as a failure whose retry date
            // has passed.
            val failure = mapper.map(status(it, Date(2000)) to null)
            assertEquals(PaymentFailure.Failed("account", "ctv", "title", "mobile", "modal", true), failure)
        }
        assertEquals(PaymentFailure.NoFailure, mapper.map(status(PaymentStatus.StatusCode.Active, null) to null))
        // Pending as a status code is no failure, even though the account status is Pending in
        // every case here.
        assertEquals(PaymentFailure.NoFailure, mapper.map(status(PaymentStatus.StatusCode.Pending, null) to null))
    }

    @Test
    fun aStoredFailureCountsAgainOnlyOnceTheServerMovedItsRetryDateOn() {
        val mapper = PairStatusMapper()
        // The stored form of a lapsed status with retry date 1000 has its failed flag set.
        val stored = PaymentStatusDomainMapper().map(status(PaymentStatus.StatusCode.Lapsed, Date(1000)))
        assertTrue(stored.failedStatusCode)

        // A retry date of 2000 against a stored 1000 counts as passed; an unchanged 1000 does not.
        val later = mapper.map(status(PaymentStatus.StatusCode.Lapsed, Date(2000)) to stored) as PaymentFailure.Failed
        assertTrue(later.retryDatePassed)
        val same = mapper.map(status(PaymentStatus.StatusCode.Lapsed, Date(1000)) to stored) as PaymentFailure.Failed
        assertFalse(same.retryDatePassed)
    }
}
