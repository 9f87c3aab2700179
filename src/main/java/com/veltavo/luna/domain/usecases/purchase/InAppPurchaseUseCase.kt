/*
 * A purchase marker holding an items repository, with no members of its own.
 */
package com.veltavo.luna.domain.usecases.purchase

import com.veltavo.luna.domain.repository.ItemsRepository

class InAppPurchaseUseCase(private val inAppPurchaseRepository: ItemsRepository) : PurchaseMarker
