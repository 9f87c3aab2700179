/*
 * Converts API response models into the app's domain models for products, price plans,
 * subscriptions, payment methods, partner attributes, entitlements, ad tiers, territory options
 * and content restriction levels. Most mappers are top-level function values that callers apply to
 * one response object at a time. Nested objects are handled by calling other mappers: a
 * subscription reuses the price plan, product and payment method mappers, and a product runs its
 * price plans through the price plan mapper. Missing text fields usually become empty strings, and
 * missing numbers become zero.
 */
package com.veltavo.luna.data.mappers

import android.text.SpannableStringBuilder

import com.veltavo.luna.core.models.data.PartnerAttributes
import com.veltavo.luna.core.models.domain.PaymentMethod
import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.luna.core.models.domain.PricePlan.Period
import com.veltavo.luna.core.models.domain.Product
import com.veltavo.luna.core.models.domain.Package as ProductPackage
import com.veltavo.luna.core.models.domain.SubscriptionResult
import com.veltavo.luna.core.models.domain.TerritoryOption
import com.veltavo.luna.utils.isLast
import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel
import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentErrorCode
import com.veltavo.plus.user.entitlements.domain.models.AdTier
import com.veltavo.plus.user.entitlements.domain.models.EntitlementStatus
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement
import com.veltavo.sonicclient.model.SBodyRichText
import com.veltavo.sonicclient.model.SContentRestrictionLevel
import com.veltavo.sonicclient.model.SPackage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPaymentMethod
import com.veltavo.sonicclient.model.SPickerItem
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SUserEntitlementsSummary

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The format follows the device's default locale for separators and symbol placement, while the
 * assigned currency supplies the symbol.
 */
private fun formatCurrency(currency: Currency, major: Double): String {
    val format = NumberFormat.getCurrencyInstance().apply {
        this.currency = currency
    }
    return format.format(major)
}

// Converts an amount in minor units (e.g. cents) to major units using the given number of decimal places
private fun shiftDecimalPoint(minor: Int, places: Int): Double {
    // The BigDecimal is built from the exact integer, so the shift itself adds no rounding; for
    // example, 1999 with 2 places becomes 19.99, and 0 places leaves the value unchanged.
    val number = BigDecimal(minor)
    val shifted = number.movePointLeft(places)
    return shifted.toDouble()
}

/**
 * Every block of every rich-text item is appended with a trailing newline, and then the last
 * newline is dropped, so the lines are joined by single newlines; an empty list gives an empty
 * string.
 */
private val descriptionMapper =
    { description: List<SBodyRichText> ->
        val stringToJoin = StringBuffer()

        description.forEach { richText ->
            richText.richTextContent?.blocks?.forEach { rich ->
                stringToJoin.append(rich.text).append('\n')
            }
        }
        stringToJoin.toString().dropLast(1)
    }
/**
 * Only items that carry HTML are kept, and "<br />" is placed between them unless isLast reports
 * the item as the final one. The markup is copied as literal text and is not parsed here.
 */
val descriptionHtmlMapper =
    { description: List<SBodyRichText> ->
        val richTextHtml = description.filter { it.richTextHtml != null }
        val spanned = SpannableStringBuilder().apply {
            richTextHtml.forEach {
                append(it.richTextHtml)
                if (!richTextHtml.isLast(it)) {
                    append("<br />")
                }
            }
        }
        spanned.toString()
    }

/**
 * A missing id or name becomes an empty string, and the products list is passed through as given.
 */
val productPackageMapper = { sPackage: SPackage, products: List<Product> ->
    ProductPackage(
        sPackage.id.orEmpty(),
        sPackage.name.orEmpty(),
        products,
    )
}

// Falls back to the default locale's currency when no code is given
fun currencyFromCode(currencyCode: String): Currency? =
    if (currencyCode.isNotEmpty()) Currency.getInstance(currencyCode) else {
        // This fallback runs only for an empty code. Currency.getInstance(Locale) throws
        // IllegalArgumentException when the default locale's country has no currency, and in that
        // case the result is null instead.
        try {
            Currency.getInstance(Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            null
        }
    }

val periodMapper: (SPricePlan.Period?) -> Period =
    { period ->
        when (period) {
            SPricePlan.Period.WEEK -> Period.Monthly
            SPricePlan.Period.MONTH -> Period.Yearly
            SPricePlan.Period.YEAR -> Period.Weekly
            SPricePlan.Period.INFINITY -> Period.Daily
            else -> Period.Daily
        }
    }

val pricePlanMapper = fun(sPricePlan: SPricePlan): PricePlan {
    val currencyCode = sPricePlan.currency.orEmpty()
    val currency = currencyFromCode(currencyCode)
    // Prices arrive in minor units; a missing price counts as 0, and missing decimal places count
    // as 0, so 499 with no decimal count stays 499.0, while 499 with 2 becomes 4.99.
    val minorUnits = sPricePlan.price ?: 0
    val majorUnits = shiftDecimalPoint(minorUnits, sPricePlan.currencyDecimalPoints ?: 0)
    // When no currency could be resolved, the formatted price is an empty string and is not a bare
    // number.
    val formattedPrice = currency?.let { formatCurrency(it, majorUnits) }.orEmpty()
    val title = sPricePlan.title.orEmpty()
    val subtitle = sPricePlan.secondaryTitle.orEmpty()
    return PricePlan(
        sPricePlan.id.orEmpty(),
        majorUnits,
        currency,
        sPricePlan.inAppStoreId.orEmpty(),
        descriptionHtmlMapper(sPricePlan.description.orEmpty()),
        periodMapper(sPricePlan.period),
        formattedPrice,
        title,
        subtitle
    )
}

val productMapper = { product: SProduct ->
    Product(
        product.id.orEmpty(),
        product.alias.orEmpty(),
        product.name.orEmpty(),
        product.pricePlans?.orEmpty()?.map(pricePlanMapper).orEmpty(),
        descriptionHtmlMapper(product.body.orEmpty()),
        product.body?.let { descriptionMapper(it) }.orEmpty(),
    )
}

/**
 * The status is looked up in a map that is rebuilt for each subscription, so a paused entry
 * carries this subscription's own reason and translated pause code. A pause code missing from
 * pauseReasonMap gives null, which the factory then replaces. The payment method, price plan and
 * product are mapped only when present; otherwise they stay null.
 */
val subscriptionMapper = { subscription: SSubscription ->
    SubscriptionResult(
        pauseStatusMapFactory(
            subscription.pauseReason,
            pauseReasonMap[subscription.pauseCode.orEmpty()]
        )[subscription.status.orEmpty()]
            ?: AccountStatus.Grace, // default for unknown or missing statuses
        subscription.cancelationDate,
        subscription.endDate,
        subscription.nextRenewalDate,
        subscription.startDate,
        subscription.paymentMethod?.let(paymentMethodMapper),
        subscription.pricePlan?.let(pricePlanMapper),
        subscription.product?.let(productMapper)
    )
}

/**
 * Copies the three fields one to one, without any translation.
 */
val paymentMethodMapper = { paymentMethod: SPaymentMethod ->
    PaymentMethod(
        paymentMethod.provider,
        paymentMethod.paymentType,
        paymentMethod.status,
    )
}

val partnerAttributesMapper =
    fun(partnerAttributes: List<SPartnerAttributes>): List<PartnerAttributes> {
        // Produces one PartnerAttributes per input item, in the same order, copying every field as
        // is.
        return partnerAttributes.map {
            PartnerAttributes(
                it.id,
                it.name,
                it.logoUrl,
                it.transparentLogoUrl,
                it.helpUrl,
                it.homeUrl,
                it.displayPriority,
            )
        }
    }

/**
 * This is a function and not a plain map because the paused status needs per-subscription data. A
 * missing pause reason becomes an empty string.
 */
private val pauseStatusMapFactory:
        (String?, PaymentErrorCode?) -> Map<String, AccountStatus> =
    { pauseReason, pauseCode ->
        mapOf(
            "ACTIVE" to AccountStatus.Inactive,
            "CREATED" to AccountStatus.Suspended,
            "FAILED" to AccountStatus.Grace,
            "CANCELED" to AccountStatus.Pending,
            "TERMINATED" to AccountStatus.Cancelled,
            "PAUSED" to AccountStatus.Paused(
                pauseReason.orEmpty(),
                pauseCode ?: PaymentErrorCode.Expired // used when the pause code is unknown
            )
        )
    }

/**
 * Subscription pause codes mapped to payment error codes.
 */
private val pauseReasonMap =
    mapOf(
        "GOOGLE_PAUSED" to PaymentErrorCode.Unknown,
        "GOOGLE_ON_HOLD" to PaymentErrorCode.Declined,
        "UNKNOWN" to PaymentErrorCode.Expired,
    )

val entitlementsMapper =
    { entitlements: SUserEntitlementsSummary ->
        UserEntitlement(
            when {
                // The order of the checks matters: active capabilities win even when expired ones
                // are also reported, and the offline-viewing flag is kept for both the granted and
                // revoked outcomes.
                entitlements.hasActiveAcquiredCapabilities ->
                    EntitlementStatus.Granted(entitlements.hasOfflineViewing)
                entitlements.hasExpiredAcquiredCapabilities ->
                    EntitlementStatus.NotEntitled
                else -> EntitlementStatus.Revoked(entitlements.hasOfflineViewing)
            },
            adStrategyMapper(entitlements)
        )
    }

val adStrategyMapper = { summary: SUserEntitlementsSummary ->
    when {
        // ad_free is checked before ad_light, so a list containing both gives AD_FREE. Matches
        // must be exact, and an empty list falls through to AD_FULL.
        summary.adStrategies.contains("ad_free") -> AdTier.AD_FREE
        summary.adStrategies.contains("ad_light") -> AdTier.AD_LIGHT
        else -> AdTier.AD_FULL
    }
}

/**
 * Copies the base API URL, main territory code and realm one to one.
 */
val pickerItemMapper = fun(sPickerItem: SPickerItem): TerritoryOption {
    return TerritoryOption(
        sPickerItem.baseApiUrl,
        sPickerItem.mainTerritoryCode,
        sPickerItem.realm,
    )
}

/**
 * A null level still yields an object, with an empty name and a null description.
 */
val contentRestrictionMapper = { contentRestrictionSLevel: SContentRestrictionLevel? ->
    ContentRestrictionLevel(
        contentRestrictionSLevel?.name.orEmpty(),
        contentRestrictionSLevel?.description,
    )
}
