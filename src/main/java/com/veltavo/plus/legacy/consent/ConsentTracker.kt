/*
 * Turns category consent statuses into a ConsentsPayload with action SET and hands it to the
 * analytics service, either as a tracked event or as the stored consent set.
 */
package com.veltavo.plus.legacy.consent

import com.veltavo.android.events.payloads.Consent
import com.veltavo.android.events.payloads.ConsentsPayload
import com.veltavo.plus.analytics.services.AnalyticsService

class ConsentTracker(private val eventTracker: AnalyticsService) {

    /**
     * Anything other than GIVEN, including a null status, maps to consented false.
     */
    private fun buildPayload(consentStatuses: List<CategoryConsentStatus>) = ConsentsPayload(
        action = ConsentsPayload.ActionType.SET,
        consentDetails = consentStatuses.map { (category, status) ->
            Consent(
                categoryId = category.code,
                consented = status == ConsentStatus.GIVEN
            )
        }
    )

    /**
     * Sends the whole payload, action included, as an analytics event.
     */
    fun trackConsents(status: List<CategoryConsentStatus>) {
        val payload = buildPayload(status)
        eventTracker.trackEvent(payload)
    }

    fun syncConsents(status: List<CategoryConsentStatus>) {
        val payload = buildPayload(status)
        // Only the consent list reaches the service here; the SET action is not passed on.
        eventTracker.setConsents(payload.consentDetails)
    }
}
