/*
 * Adapts Google Play Billing to the app's billing interfaces: it connects a BillingClient, queries
 * subscription SKU details and owned subscriptions, launches the purchase flow, and maps results
 * to PricePlan and PurchaseDetails models and failures to GoogleBillingError types. Every query
 * first subscribes to billingConnect, which fetches a new BillingClient from Koin bound to the
 * purchases listener and stores it in the shared playStoreBillingClient field, so that field is
 * set before any query uses it. Purchase results arrive asynchronously through the listener into
 * purchasesSubject, which purchase() waits on after launching the flow. The Rx flows end the
 * connection when their subscriber disposes, and fetchData ends it after its query.
 */
package com.veltavo.luna.billing.google.client

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.veltavo.luna.billing.BillingRepository
import com.veltavo.luna.billing.BillingSource
import com.veltavo.luna.billing.google.data.api.GoogleBillingApi
import com.veltavo.luna.billing.google.data.main.mappers.SkuDetailsToPricePlanMapper
import com.veltavo.luna.billing.google.data.main.models.GoogleBillingError as GoogleBillingException
import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.luna.billing.models.PurchaseDetails
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.android.billingclient.api.BillingClientStateListener
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.NoSuchElementException
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * Google Play Billing API interface
 *
 */
public class PlayStoreBillingClient constructor(
    private val dispatcherProvider: CoroutineDispatchers,
    private val skuDetailsToIapPricePlanMapper: SkuDetailsToPricePlanMapper
) : BillingRepository, GoogleBillingApi, KoinComponent {

    /**
     * Returns a fixed marker telling callers that purchases come from the Google source.
     */
    override fun observePurchases(): BillingSource = BillingSource.GoogleSource

    /**
     * A var because a PublishSubject cannot emit again after onError, so it is replaced after each
     * error; subscribers only see updates emitted after they subscribe.
     */
    private var purchasesSubject: PublishSubject<List<Purchase>> = PublishSubject.create()

    /**
     * Updated purchases listener, delivers purchases to the subject.
     */
    private val purchasesUpdatedListenerInstance: PurchasesUpdatedListener by lazy {
        // An OK update is forwarded with a null purchase list turned into an empty list, so a
        // purchase() waiter gets an empty list rather than nothing.
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchasesSubject.onNext(purchases ?: emptyList())
            } else if (playStoreBillingClient.isReady) {
                // Errors are forwarded only while the client reports ready; otherwise the failed
                // update is dropped and no waiter is notified.
                purchasesSubject.onError(
                    GoogleBillingException.ErrorFactory.fromBillingResult(
                        billingResult
                    )
                )
                // Fresh subject so the next purchase() call can receive updates; the current
                // waiters have already received the error.
                purchasesSubject = PublishSubject.create()
            }
        }
    }

    /**
     * Assigned only inside billingConnect; reading it before any connection was started throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playStoreBillingClient: BillingClient

    /**
     * BillingResponseListener for Google Play queries that emits results to its SingleEmitter once the result is back.
     *
     * - [BillingResult] if request is successful
     *
     * - [GoogleBillingException] if request fails for any reason
     */
    private class BillingResponseListener(private val emitter: SingleEmitter<BillingResult>) :
        BillingClientStateListener {

        /**
         * Completes the pending connect Single: OK succeeds it, and any other code becomes a typed
         * GoogleBillingError built from the result.
         */
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> emitter.onSuccess(billingResult)
                else -> emitter.onError(
                    GoogleBillingException.ErrorFactory.fromBillingResult(
                        billingResult
                    )
                )
            }
        }

        /**
         * Disconnects are not reported to the emitter; a later subscription to billingConnect
         * builds a new client instead.
         */
        override fun onBillingServiceDisconnected() {
            // No-op
        }
    }

    /**
     * Request result of the billing Client with its related error codes.
     * Obtains a new billing client bound to the purchases listener before connecting.
     */
    private val billingConnect: Single<BillingResult> by lazy {
        // The lazy only caches the Single; this body runs again on every subscription, replacing
        // the shared client with a new Koin instance each time.
        Single.create { emitter ->
            playStoreBillingClient = get<BillingClient> { parametersOf(purchasesUpdatedListenerInstance) }
            playStoreBillingClient.startConnection(createBillingResponseListener(emitter))
        }
    }

    private fun createBillingResponseListener(emitter: SingleEmitter<BillingResult>): BillingResponseListener =
        BillingResponseListener(emitter)

    /**
     * Leaves GoogleBillingError instances as they are and wraps anything else in ThrowableError,
     * so purchase() callers only see one error family.
     */
    private fun mapPurchaseError(it: Throwable): Single<Purchase> =
        if (it is GoogleBillingException) {
            Single.error(it)
        } else {
            Single.error(GoogleBillingException.ThrowableError(it))
        }

    /**
     * Query Play Store for SKUs details available based on the SKUs list Parameter
     *
     * @param skuList list of SKUs to query
     */
    private fun skuDetailsList(skuList: List<String>): Single<List<SkuDetails>> =
        billingConnect.flatMap {
            // An OK response with a null or empty list is reported as BillingNoSubscriptionsFound,
            // separating "no such product" from a failed request.
            Single.create { emitter ->
                playStoreBillingClient.querySkuDetailsAsync(buildSkuParams(skuList)) { billingResult, skuDetails ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (skuDetails.isNullOrEmpty()) {
                            emitter.onError(GoogleBillingException.BillingNoSubscriptionsFound)
                        } else {
                            emitter.onSuccess(skuDetails)
                        }
                    } else {
                        emitter.onError(GoogleBillingException.ErrorFactory.fromBillingResult(billingResult))
                    }
                }
            }
        }

    /**
     * Builder for SkuDetailsParams, used for querying Google Play SkuDetails
     *
     * @param skuList list of SKUs to query
     */
    private fun buildSkuParams(skuList: List<String>): SkuDetailsParams = SkuDetailsParams.newBuilder()
        .setSkusList(skuList)
        .setType(BillingClient.SkuType.SUBS)
        .build()

    /**
     * Subscription Purchases source emits a list of active subscriptions on a successful result
     * OR emits [GoogleBillingException] on any other result code from Google Play
     */
    private val subscriptionPurchasesSource: Single<List<Purchase>> by lazy {
        // Calls the synchronous queryPurchases when subscribed, so it must run after
        // billingConnect has set the client; a null list becomes empty, which later turns into
        // BillingNoSubscriptionsFound.
        Single.create { emitter ->
            val result = playStoreBillingClient.queryPurchases(BillingClient.SkuType.SUBS)
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onSuccess(result.purchasesList ?: emptyList())
            } else {
                emitter.onError(GoogleBillingException.ErrorFactory.fromBillingResult(result.billingResult))
            }
        }
    }

    /**
     * Used for queries that requires an Activity
     *
     * ie: [purchase] operations
     */
    private fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails): BillingResult =
        playStoreBillingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
        )

    /**
     * Returns the shared lazily built Single; each subscriber reconnects and queries again.
     */
    override fun restorePurchases(): Single<PurchaseDetails> =
        queryPurchasesObservable

    /**
     * Suspends until the connection succeeds (await rethrows a setup error), runs the query on the
     * IO dispatcher, then reports the currency code of the first returned SKU.
     */
    override suspend fun fetchData(productId: String): String? {
        billingConnect.await()

        val result = withContext(dispatcherProvider.io) {
            playStoreBillingClient.querySkuDetails(buildSkuParams(listOf(productId)))
        }

        // A null or empty result list yields null here, so the method returns null.
        val skuDetails = result.skuDetailsList?.firstOrNull()

        playStoreBillingClient.endConnection()

        return skuDetails?.priceCurrencyCode
    }

    /**
     * Queries for an existing active subscription
     *
     * Maps an existing subscription to a [PurchaseDetails.GooglePurchase] model
     *
     * Emits a [PurchaseDetails.GooglePurchase] if found
     */
    private val queryPurchasesObservable: Single<PurchaseDetails> by lazy {
        // The chain connects, lists subscriptions, and keeps only the first purchase; for example,
        // two active subscriptions report just the first, and none makes firstOrError throw
        // NoSuchElementException.
        billingConnect.flatMap {
            subscriptionPurchasesSource
        }.flattenAsObservable { purchaseList ->
            purchaseList
        }.firstOrError().map { purchase ->
            PurchaseDetails.Google(
                sku = purchase.skus.first(),
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId
            )
        }.cast(PurchaseDetails::class.java).onErrorResumeNext(Function { error: Throwable ->
            queryPurchasesError(error)
        }).doOnDispose {
            // Runs only when the subscriber disposes, not after success or error.
            playStoreBillingClient.endConnection()
        }
    }

    /**
     * Completes at once without calling the billing client.
     */
    override fun acknowledge(id: String): Completable = Completable.complete()

    /**
     * Turns the empty-list case from firstOrError into BillingNoSubscriptionsFound, keeps typed
     * errors, and wraps the rest.
     */
    private fun queryPurchasesError(it: Throwable): Single<PurchaseDetails> = when (it) {
        is NoSuchElementException -> Single.error(GoogleBillingException.BillingNoSubscriptionsFound)
        is GoogleBillingException -> Single.error(it)
        else -> Single.error(GoogleBillingException.ThrowableError(it))
    }

    /**
     * Maps every SkuDetails to a PricePlan in the order returned; an empty result arrives as the
     * BillingNoSubscriptionsFound error.
     */
    override fun queryProducts(ids: List<String>): Single<List<PricePlan>> =
        skuDetailsList(ids).map { skuDetailsList ->
            skuDetailsList.map {
                skuDetailsToIapPricePlanMapper.map(it)
            }
        }.doOnDispose {
            playStoreBillingClient.endConnection()
        }

    /**
     * Queries the single SKU, launches the flow with it, waits for the next purchases update, and
     * keeps the first purchase whose SKUs contain id; for example, an update [A, B] with id B
     * yields B's purchase, while [A] alone ends in NoSuchElementException, wrapped as
     * ThrowableError.
     */
    override fun purchase(
        activity: Activity,
        id: String
    ): Single<PurchaseDetails> =
        skuDetailsList(listOf(id)).flattenAsObservable { skuDetailsList ->
            skuDetailsList
        }.firstElement()
            .doOnSuccess { skuDetails ->
                launchBillingFlow(activity, skuDetails)
            }
            .flatMapObservable {
                // Read here, after the flow was launched, so the current subject is used even if
                // an earlier error replaced it.
                purchasesSubject
            }
            .firstOrError()
            .flattenAsObservable { purchaseList ->
                purchaseList
            }
            .filter { purchase ->
                purchase.skus.contains(id)
            }.firstOrError()
            .onErrorResumeNext(Function { error: Throwable ->
                mapPurchaseError(error)
            })
            .map { purchase ->
                PurchaseDetails.Google(
                    sku = purchase.skus.first(),
                    purchaseToken = purchase.purchaseToken,
                    orderId = purchase.orderId
                )
            }
            .cast(PurchaseDetails::class.java)
            .doOnDispose {
                // Ends the connection only when the subscriber disposes.
                playStoreBillingClient.endConnection()
            }
}
