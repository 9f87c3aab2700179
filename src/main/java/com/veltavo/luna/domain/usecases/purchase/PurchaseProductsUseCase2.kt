/*
 * Loads a package's products from SonicRepository and maps them to domain Products. It fills each
 * price plan with the price, amount and currency that the billing client reports for its store id,
 * then saves the list. getProducts runs this as a single Single chain: fetch, map, decorate, then
 * persist on the io dispatcher before emitting. Price plans with no billing match are dropped, and
 * products left with none are removed. A failed billing query therefore yields an empty list
 * rather than an error.
 */
package com.veltavo.luna.domain.usecases.purchase

import com.veltavo.luna.billing.BillingSource
import com.veltavo.luna.billing.models.PricePlan as BillingClientPricePlan
import com.veltavo.luna.core.models.domain.Product
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.mappers.productMapper
import com.veltavo.luna.domain.repository.ItemsRepository
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class PurchaseProductsUseCase2 constructor(
    private val sonicRepository: SonicRepository,
    private val iapBillingClientProvider: PurchaseBillingClient,
    private val inAppPurchaseRepository: ItemsRepository,
    private val dispatcherProvider: CoroutineDispatchers
) {

    fun getProducts(
        packageId: String?,
        paymentProvider: BillingSource,
        supportProducts: Boolean? = null
    ): Single<List<Product>> {
        return sonicRepository.getProducts(packageId, paymentProvider.name, supportProducts)
            .map { sProducts -> sProducts.map(productMapper) }
            .flatMap { products -> products.decorateWithBillingClientPriceInfo() }
            .flatMap { products ->
                rxSingle(dispatcherProvider.io) {
                    // The save finishes before the list is emitted, so subscribers only receive
                    // products that are already stored.
                    inAppPurchaseRepository.saveItems(products)
                    products
                }
            }
    }

    private fun List<Product>.decorateWithBillingClientPriceInfo(): Single<List<Product>> {
        return fetchBillingClientPriceInfo(this)
            // decorate products with sku billing details
            .map { billingClientPricePlans ->
                this.map { product ->
                    applyBillingPricePlans(product, billingClientPricePlans)
                }
                    // remove products that don't have any price plans
                    .filter { it.pricePlans.isNotEmpty() }
            }
    }

    private fun applyBillingPricePlans(product: Product, billingPricePlans: List<BillingClientPricePlan>): Product {
        val pricePlans = product.pricePlans.mapNotNull { pricePlan ->
            // get billing client price info for this product's pricePlan
            val billingDetailsPricePlans = billingPricePlans.firstOrNull { it.sku == pricePlan.storeId }
            billingDetailsPricePlans?.let {
                pricePlan.copy(
                    formattedPrice = it.price.formattedPrice,
                    amount = it.price.amount,
                    currency = it.price.currency
                )
            }
        }
        return product.copy(
            pricePlans = pricePlans
        )
    }

    private fun fetchBillingClientPriceInfo(products: List<Product>): Single<List<BillingClientPricePlan>> {
        val skus = products.map { it.pricePlans }.flatten().map { it.storeId }
        // Products with no price plans give no skus, so the billing client is not queried and
        // every product is later filtered out.
        if (skus.isEmpty()) {
            return Single.just(emptyList())
        }

        // On a billing error the empty list makes mapNotNull drop every plan, so downstream every
        // product is removed.
        return iapBillingClientProvider.queryProducts(skus).onErrorReturnItem(listOf())
    }
}
