package com.veltavo.plus.presentation.mappers

import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which error a failed plan upgrade shows: age restriction only on a timeout, else timeout, else payment. */
class PlanUpgradeErrorRulesTest {
    @Test
    fun aTimedOutUpgradeNeedingAgeVerificationIsAgeRestrictedAndOtherFailuresArePaymentErrors() {
        val mapper = SubscriptionStateMapper()
        assertEquals(PlanUpgradeError.PlanUpgradeAgeRestrictedError(true), mapper.mapToState(true, true))
        assertEquals(PlanUpgradeError.TimeoutError, mapper.mapToState(true, false))
        assertEquals(PlanUpgradeError.PaymentError, mapper.mapToState(false, true))
    }
}
