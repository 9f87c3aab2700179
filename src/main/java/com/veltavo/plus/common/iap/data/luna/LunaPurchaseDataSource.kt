/*
 * Adapts the purchase feature into a purchase source: a refresh runs the feature's
 * paused-subscription validation, and the feature's Rx state observable is exposed as a Flow of
 * purchase states.
 */
package com.veltavo.plus.common.iap.data.luna

import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.features.purchase.PurchaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

internal class LunaPurchaseDataSource(
    private val purchaseFeature: PurchaseFeature,
) : LunaPurchaseSource {
    override suspend fun refresh() {
        purchaseFeature.validateNoPausedSubscriptions()
    }

    override suspend fun observePurchases(): Flow<PurchaseState> =
        purchaseFeature.getStateObservable().asFlow()
}
