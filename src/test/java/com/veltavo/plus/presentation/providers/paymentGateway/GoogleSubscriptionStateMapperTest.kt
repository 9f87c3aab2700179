/*
 * Maps Google subscription entities to the SubscriptionState the app shows. Arrow's Option stands
 * in for nullable fields. The map helper changes only the status and the optional end date, so
 * each assertion isolates one status.
 */
package com.veltavo.plus.presentation.providers.paymentGateway

import arrow.core.none
import arrow.core.some
import com.veltavo.plus.common.iap.domain.models.PricePlanEntity
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity.PauseReason
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity.SubscriptionStatus
import com.veltavo.plus.presentation.models.SubscriptionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** How a Google Play subscription shows: paused by the system is a failed payment, expired keeps its end date. */
@RunWith(RobolectricTestRunner::class)
class GoogleSubscriptionStateMapperTest {
    /**
     * One fixed price plan for every case. none() leaves its optional field empty.
     */
    private val plan = PricePlanEntity("p1", "Standard", "", "4.99", 4.99, "standard", PricePlanEntity.SubscriptionPeriod.RecurringPeriod, none(), "google")
    private val mapper = GoogleSubscriptionStateMapper()

    /**
     * Turns a null end date into none() and a set one into some(), the form SubscriptionEntity
     * expects.
     */
    private fun map(status: SubscriptionStatus, end: Date? = null) =
        mapper.mapPurchase(SubscriptionEntity(plan, "google".some(), end?.some() ?: none(), status))

    @Test
    fun eachStatusMapsToTheStateShown() {
        assertEquals(SubscriptionState.Success, map(SubscriptionStatus.ActiveStatus))
        // A cancelled subscription maps to Pending, not Failed.
        assertEquals(SubscriptionState.Pending, map(SubscriptionStatus.CancelledStatus))
        assertEquals(SubscriptionState.Failed, map(SubscriptionStatus.Paused(PauseReason.SystemRequested.some())))
        // A pause the user asked for maps to Empty2, while a system pause, above, maps to Failed.
        assertEquals(SubscriptionState.Empty2, map(SubscriptionStatus.Paused(PauseReason.UserRequested.some())))
        // An expired subscription with no end date gives a canceled state with a null date.
        assertEquals(SubscriptionState.GoogleSubscriptionCanceled(null), map(SubscriptionStatus.ExpiredStatus))
        // Given a date, the canceled state keeps one. Only its presence is checked, not its value.
        assertNotNull((map(SubscriptionStatus.ExpiredStatus, Date(0)) as SubscriptionState.GoogleSubscriptionCanceled).endDate)
    }
}
