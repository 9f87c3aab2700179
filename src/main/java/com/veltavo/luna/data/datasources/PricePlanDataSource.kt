/*
 * Keeps the chosen price plan in memory: setPricePlan stores it, clearPricePlan drops it, and
 * getPricePlan wraps it in a Result.
 */
package com.veltavo.luna.data.datasources

class PricePlanDataSource : PricePlanStore {
    @JvmField
    var pricePlan: String? = null

    override suspend fun setPricePlan(pricePlan: String) {
        this.pricePlan = pricePlan
    }

    override suspend fun clearPricePlan() {
        this.pricePlan = null
    }

    override suspend fun getPricePlan(): Result<String> {
        // The field is copied to a local so the null check and the success value use the same
        // read.
        val current = this.pricePlan
        return if (current == null) {
            Result.failure(NoSuchElementException("no price plan selected"))
        } else {
            Result.success(current)
        }
    }
}
