/*
 * Serves purchase updates as a flow by handing back the event repository's flow directly, with no
 * mapping or filtering in between.
 */
package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.plus.common.iap.domain.repositories.PurchaseEventRepository
import kotlinx.coroutines.flow.Flow

class PurchaseUseCase2(
    private val purchaseRepository: PurchaseEventRepository
) : ObservePurchaseUpdatesUseCase {
    override suspend fun execute(): Flow<PurchaseState> {
        return purchaseRepository.observePurchases()
    }
}
