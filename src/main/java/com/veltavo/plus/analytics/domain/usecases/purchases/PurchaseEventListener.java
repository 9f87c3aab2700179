/*
 * Callback contract that gives a listener a purchase payload together with its action type.
 */
package com.veltavo.plus.analytics.domain.usecases.purchases;

import com.veltavo.android.events.payloads.PurchasePayload;

public interface PurchaseEventListener {
    void onPurchaseEvent(PurchasePayload.ActionType actionType, PurchasePayload payload);
}
