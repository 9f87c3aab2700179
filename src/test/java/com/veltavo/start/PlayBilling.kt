/*
 * Answers the in-app billing service's binder calls for Robolectric tests. install registers the
 * service component and its bind action with the shadow package manager, and it maps the explicit
 * bind intent to a PlayBilling binder. onTransact checks the interface token and then picks an
 * answer by transaction code. The answer is a plain OK code, a Bundle of SKU details built from
 * the plans lambda, BILLING_UNAVAILABLE for buy intents, or empty purchase lists for any other
 * code. The lambda runs on each SKU lookup, so the answers follow the backend store as it is at
 * that moment.
 */
package com.veltavo.start

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import com.google.gson.JsonObject
import com.veltavo.stubs.sonic.SonicStore
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The device's Play Store billing service, which the billing library binds to (the host's part, as the TV's
 * provider is): it sells the subscriptions the backend's Google price plans name by their in-app store id, at their
 * prices, and holds no purchases of this user (unpaid); a purchase flow is not served.
 */
class PlayBilling(private val plans: () -> List<JsonObject>) : Binder() {

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // INTERFACE_TRANSACTION carries no interface token, so Binder handles it before
        // enforceInterface.
        if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
        // This reads the caller's token and throws if it is not SERVICE, which leaves the parcel
        // positioned at the call's arguments.
        data.enforceInterface(SERVICE)
        val answer: Any = when (code) {
            IS_BILLING_SUPPORTED, IS_BILLING_SUPPORTED_EXTRA_PARAMS, CONSUME -> OK
            GET_SKU_DETAILS, GET_SKU_DETAILS_EXTRA_PARAMS -> {
                // The leading int and the two strings are skipped because the answer does not
                // depend on them.
                data.readInt(); data.readString(); data.readString()
                // A Bundle follows a non-zero flag. A zero flag or a missing ITEM_ID_LIST yields
                // an empty list, so DETAILS_LIST is empty too.
                val asked = (if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else Bundle()).getStringArrayList("ITEM_ID_LIST").orEmpty()
                // SKUs with no matching plan drop out. Asking for [a, b] when only b is a plan
                // returns one entry.
                answer(OK).apply { putStringArrayList("DETAILS_LIST", ArrayList(asked.mapNotNull(::skuDetails))) }
            }
            GET_BUY_INTENT, GET_BUY_INTENT_EXTRA_PARAMS -> answer(BILLING_UNAVAILABLE)
            else -> answer(OK).apply {
                // Any other code, such as a purchases query, gets all three lists empty, so this
                // user holds no purchases.
                listOf("INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST", "INAPP_DATA_SIGNATURE_LIST").forEach { putStringArrayList(it, ArrayList()) }
            }
        }
        reply?.writeNoException()
        // A Bundle is written after a 1 flag that marks it as present. A bare code is written as a
        // single int.
        if (answer is Bundle) reply?.apply { writeInt(1); answer.writeToParcel(this, 0) } else reply?.writeInt(answer as Int)
        return true
    }

    private fun answer(responseCode: Int) = Bundle().apply { putInt("RESPONSE_CODE", responseCode) }

    private fun skuDetails(sku: String): String? {
        // The first plan whose inAppStoreId equals the SKU is used; with no such plan the SKU is
        // dropped.
        val plan = plans().firstOrNull { SonicStore.attr(it, "inAppStoreId") == sku } ?: return null
        val currency = Currency.getInstance(SonicStore.attr(plan, "currency"))
        // For example, a price of 999 with currencyDecimalPoints 2 gives 9.99, and
        // price_amount_micros becomes 9990000.
        val amount = SonicStore.num(plan, "price") / Math.pow(10.0, SonicStore.num(plan, "currencyDecimalPoints"))
        // Locale.US fixes the digit and separator format regardless of the JVM's locale. Only the
        // currency symbol follows the plan.
        val price = NumberFormat.getCurrencyInstance(Locale.US).apply { this.currency = currency }.format(amount)
        return JSONObject().put("productId", sku).put("type", "subs").put("title", SonicStore.attr(plan, "title"))
            .put("description", SonicStore.attr(plan, "label")).put("price", price)
            .put("price_amount_micros", Math.round(amount * 1_000_000)).put("price_currency_code", currency.currencyCode)
            .put("subscriptionPeriod", if (SonicStore.attr(plan, "period") == "YEAR") "P1Y" else "P1M").toString()
    }

    companion object {
        private const val SERVICE = "com.android.vending.billing.IInAppBillingService"
        private const val OK = 0
        private const val BILLING_UNAVAILABLE = 3
        // The service's transaction codes (its AIDL's order).
        private const val IS_BILLING_SUPPORTED = 1
        private const val GET_SKU_DETAILS = 2
        private const val GET_BUY_INTENT = 3
        private const val CONSUME = 5
        private const val GET_BUY_INTENT_EXTRA_PARAMS = 8
        private const val IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10
        private const val GET_SKU_DETAILS_EXTRA_PARAMS = 901

        /** Puts the Play Store's billing service on the device, answering from the backend's Google price plans. */
        fun install(app: Application) {
            val component = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
            val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(component.packageName)
            // The service is registered so that resolving the bind intent finds this component.
            shadowOf(app.packageManager).addServiceIfNotPresent(component)
            // The filter lets the implicit BIND action resolve to the component as well.
            shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(bind.action))
            // Only plans whose provider is Google are offered. The store is read at each lookup
            // rather than at install.
            val service = PlayBilling { AppHost.backend.store.all("pricePlan").filter { SonicStore.attr(it, "provider") == "Google" } }
            // A bindService call with an intent equal to this explicit one connects to the given
            // component and receives this binder.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(bind).setComponent(component), component, service)
        }
    }
}
