/*
 * Maps server call-to-action objects to the domain button. It checks the variant and code strings
 * the mapper recognises and the fallback for any others.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.plus.monetization.subscription.domain.models.CtaCode
import com.veltavo.plus.monetization.subscription.domain.models.CtaVariant
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCallToAction
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCallToAction
import org.junit.Assert.assertEquals
import org.junit.Test

class CallToActionMapperTest {
    private val mapper = CallToActionMapper(PlanTierMapper(), SubscriptionActionMapper())

    @Test
    fun aServerButtonBecomesTheCtaItsVariantAndActionCodesName() {
        // Lower-case "secondary" and the dotted action code map to their enums. A null label
        // becomes an empty string.
        assertEquals(
            MarketingCallToAction("Change plan", CtaVariant.Secondary, CtaCode.ChangePlanSummary),
            mapper.map(SMarketingCallToAction("Change plan", "secondary", "continue.change-plan.summary"))
        )
        assertEquals(
            MarketingCallToAction("", CtaVariant.Primary, CtaCode.Cancel),
            mapper.map(SMarketingCallToAction(null, "primary", "cancel"))
        )
    }

    @Test
    fun unknownMissingOrDifferentlyCasedCodesFallBackToATextSubscribeButton() {
        // Capitalised "Primary" and "Cancel", an unknown variant and code, and a button built with
        // only its label all keep the label but get the Text variant and the Subscribe code.
        listOf(SMarketingCallToAction("Go", "Primary", "Cancel"), SMarketingCallToAction("Go", "loud", "later"), SMarketingCallToAction("Go"))
            .forEach { assertEquals(MarketingCallToAction("Go", CtaVariant.Text, CtaCode.Subscribe), mapper.map(it)) }
    }
}
