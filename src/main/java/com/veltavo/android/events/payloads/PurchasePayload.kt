/*
 * Builds the event body for a purchase event from a required action, product and screen. Optional
 * purchase method, redemption code and source are added through chainable setters. The nested
 * Product class groups plan and price details and takes an optional product id the same way, and
 * getType marks the payload as EventType.PURCHASE.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.EventType
import com.google.gson.annotations.SerializedName

class PurchasePayload(
        action: ActionType,
        product: Product,
        screenName: String,
        screenURI: String
) : DiscoveryPayload() {
    /**
     * Most serialized names mirror the constant names in camelCase. PURCHASE_CANCEL_EXISTING is
     * the exception and is written as "cancelExistingSub".
     */
    enum class ActionType {
        @SerializedName("productImpression")
        PRODUCT_IMPRESSION,
        @SerializedName("productSelect")
        PRODUCT_SELECT,
        @SerializedName("purchaseInitiate")
        PURCHASE_INITIATE,
        @SerializedName("purchaseReceipt")
        PURCHASE_RECEIPT,
        @SerializedName("purchaseFailure")
        PURCHASE_FAILURE,
        @SerializedName("purchaseCancel")
        PURCHASE_CANCEL,
        @SerializedName("purchaseRestore")
        PURCHASE_RESTORE,
        @SerializedName("purchaseAbandon")
        PURCHASE_ABANDON,
        @SerializedName("cancelExistingSub")
        PURCHASE_CANCEL_EXISTING,
        @SerializedName("subscriptionTransition")
        SUBSCRIPTION_TRANSITION
    }
    private var action: ActionType
    private var product: Product
    /**
     * The three nullable fields stay null until their setters run, while the non-null fields are
     * always filled by the init block.
     */
    private var purchaseMethod: String? = null
    private var redemptionCode: String? = null
    private var screenName: String
    private var screenURI: String
    private var source: String? = null

    override fun getType(): EventType =
         EventType.PURCHASE

    init {
        this.action = action
        this.product = product
        this.screenName = screenName
        this.screenURI = screenURI
    }

    fun setAction(type: ActionType) = apply {
        action = type
    }

    fun setProduct(product: Product) = apply {
        this.product = product
    }

    fun setPurchaseMethod(purchaseMethod: String) = apply {
        this.purchaseMethod = purchaseMethod
    }

    fun setRedemptionCode(redemptionCode: String) = apply {
        this.redemptionCode = redemptionCode
    }

    fun setScreenName(screenName: String) = apply {
        this.screenName = screenName
    }

    fun setScreenURI(screenURI: String) = apply {
        this.screenURI = screenURI
    }

    fun setSource(source: String) = apply {
        this.source = source
    }

    /**
     * Price is kept as a String next to currency, so no numeric parsing or rounding happens here.
     */
    class Product(
            private val provider: String,
            private val plan: String,
            private val period: String,
            private val price: String,
            private val currency: String,
            private val pricePlanId: String
    ) {
        /**
         * Delegates to the primary constructor, passing an empty string as pricePlanId.
         */
        @Deprecated("use pricePlanId constructor")
        constructor(
                provider: String,
                plan: String,
                period: String,
                price: String,
                currency: String
        ) : this(provider, plan, period, price, currency, "")

        /**
         * Optional value, set after construction through the chainable setProductId.
         */
        private var productId: String? = null

        fun setProductId(productId: String) = apply {
            this.productId = productId
        }
    }
}
