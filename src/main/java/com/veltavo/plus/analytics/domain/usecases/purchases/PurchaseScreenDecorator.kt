/*
 * Sets the screen name and screen URI on a purchase payload, choosing the screen from the action
 * type. Receipt, failure and cancel map to the payment page, abandon maps to the plan picker, and
 * any other action uses the screen tracker's current path.
 */
package com.veltavo.plus.analytics.domain.usecases.purchases

import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.plus.analytics.mappers.AnalyticsValueMapper
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.repositories.ScreenTracker

class PurchaseScreenDecorator(
    private val screenInfoRepository: ScreenTracker,
    private val screenNameUriGenerator: AnalyticsValueMapper,
) : PurchaseEventListener {
    override fun onPurchaseEvent(actionType: PurchasePayload.ActionType, purchasePayload: PurchasePayload) {
        // The chosen name is computed once and used both as the screen name and as the input to
        // the mapper that yields the URI.
        with(getScreenName(actionType)) {
            purchasePayload.setScreenName(this)
            purchasePayload.setScreenURI(screenNameUriGenerator.mapValue(this))
        }
    }

    fun getScreenName(type: PurchasePayload.ActionType): String =
        when (type) {
            PurchasePayload.ActionType.PURCHASE_RECEIPT,
            PurchasePayload.ActionType.PURCHASE_FAILURE,
            PurchasePayload.ActionType.PURCHASE_CANCEL,
            -> AnalyticsPage.IAPPAYMENT.value

            PurchasePayload.ActionType.PURCHASE_ABANDON -> AnalyticsPage.PLANPICKER.value

            else -> screenInfoRepository.screenEvent.screenPath
        }
}
