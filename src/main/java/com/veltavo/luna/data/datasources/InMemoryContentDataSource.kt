/*
 * Keeps products in memory and looks up price plans by id across all of them; saveItems replaces
 * the whole list rather than merging into it.
 */
package com.veltavo.luna.data.datasources

import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.luna.core.models.domain.Product

class InMemoryContentDataSource : ItemDataSource {

    private val items = mutableListOf<Product>()

    override suspend fun saveItems(items: List<Product>) {
        this.items.clear()
        this.items.addAll(items)
    }

    override suspend fun fetchDetails(assetId: String): Result<PricePlan> {
        // If no plan matches, first throws and runCatching returns a failed Result; when ids
        // repeat, the first plan in product order wins.
        return runCatching {
            items
                .flatMap { it.pricePlans }
                .first { it.id == assetId }
        }
    }

    override suspend fun fetchSummary(assetId: String): Result<Product> {
        return runCatching {
            // Finds the first product that owns a price plan with this id, so it pairs with
            // fetchDetails for the same id.
            items.first { item -> item.pricePlans.any { it.id == assetId } }

        }
    }
}
