/*
 * Drives an in-app subscription flow: product selection (with sign-in when needed), the store
 * purchase, registering it, refreshing cached user data and an optional EU portability dialog.
 * Each step is published as a PurchaseState on one relay that callers read through
 * getStateObservable. Rx chains run on the IO scheduler, deliver on the main thread and are all
 * held in one CompositeDisposable. Publishing FailedToPurchase, Completed, Reset or Idle clears
 * that container, which cancels any chain still running, and refreshes the stored selection.
 * initialize must run before any method that reads config.
 */
package com.veltavo.luna.features.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.veltavo.luna.billing.BillingException
import com.veltavo.luna.billing.BillingRepository
import com.veltavo.luna.core.models.domain.DialogOutcome
import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.luna.core.models.domain.Product
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.domain.usecases.login.GetUserUseCase
import com.veltavo.luna.domain.usecases.purchase.CheckRegisteredPurchaseUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseActionUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseDetailsUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseInfoUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseMarker
import com.veltavo.luna.domain.usecases.purchase.PurchaseProductsUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseProductsUseCase2
import com.veltavo.luna.domain.usecases.purchase.PurchaseRefreshUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseStatusUseCase
import com.veltavo.luna.domain.usecases.purchase.RegisterPurchaseUseCase
import com.veltavo.luna.domain.usecases.subscriptions.EntitlementsWithFallbackUseCase
import com.veltavo.luna.domain.usecases.subscriptions.EuPortabilityUseCase
import com.veltavo.luna.domain.usecases.subscriptions.StartPurchaseUseCase
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionPauseUseCase
import com.veltavo.luna.domain.usecases.user.FetchAndStoreUserInformationUseCase
import com.veltavo.luna.features.LoginFeature as AuthFeature
import com.veltavo.luna.features.BaseFeature
import com.veltavo.luna.presentation.EUPortabilityLauncher
import com.veltavo.newCommons.rx.LatestValueSubject
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import timber.log.Timber

/**
 * Implements the status, details and info interfaces by forwarding to the matching injected use
 * cases, so callers can use this feature in their place.
 */
internal class PurchaseFeature(
    private val applicationContext: Context,
    getAllPackagesUseCase: PurchaseProductsUseCase,
    private val getProductsForPackageUseCase: PurchaseProductsUseCase2,
    private val loginStateUseCase: GetUserUseCase,
    private val authFeature: AuthFeature,
    private val checkUserPackageEntitlementUseCase: EntitlementsWithFallbackUseCase,
    private val iapPurchaseUseCase: StartPurchaseUseCase,
    private val iapBillingClientProvider: PurchaseBillingClient,
    private val registerPurchaseUseCase: RegisterPurchaseUseCase,
    private val euPortabilityCheckUseCase: EuPortabilityUseCase,
    private val checkRegisteredPurchaseUseCase: CheckRegisteredPurchaseUseCase,
    private val iapAnalyticsEventPublisher: PurchaseAnalytics,
    private val refreshUserInfoCacheUseCase: FetchAndStoreUserInformationUseCase,
    private val checkUserIapUseCase: PurchaseStatusUseCase,
    private val validateNoPausedSubscriptionUseCase: SubscriptionPauseUseCase,
    private val storeSelectedPricePlanUseCase: PurchaseActionUseCase,
    private val getSelectedPricePlanUseCase: PurchaseDetailsUseCase,
    private val getSelectedProductUseCase: PurchaseInfoUseCase,
    private val clearSelectedPricePlanUseCase: PurchaseRefreshUseCase,
    private val getActiveInAppPurchaseUseCase: PurchaseMarker,
    private val dispatcherProvider: CoroutineDispatchers,
) : BaseFeature<PurchaseFeature.IAPConfig>(), PurchaseStatusUseCase, PurchaseDetailsUseCase, PurchaseInfoUseCase, PurchaseMarker {

    /**
     * Thrown when [authFeature] is used before it has been initialized.
     */
    private val notInitializedException = RuntimeException("AuthFeature not initialized")

    // Passed to initialize. The selector intent and entitlement listener are required. When the
    // watcher or confirmation intent is null, the launch that would use it is skipped.
    data class IAPConfig(
        val iapBillingClient: BillingRepository,
        val purchaseStateWatcherIntent: Intent? = null,
        val productSelectorIntent: Intent,
        val purchaseConfirmationIntent: Intent? = null,
        val entitlementListener: EntitlementListener,
    )

    // Holds the pending wait for sign-in so that a later awaitAuthentication call can dispose it,
    // leaving only the newest op able to run.
    private var activeSubscription: Disposable? = null
    // A null value means no state has been published since construction or since clearState.
    // validateNoPausedSubscriptions uses that to decide whether to open the watcher screen.
    private val stateRelay = LatestValueSubject<PurchaseState>()

    // Every chain started here is added to this container. resetState clears it, which disposes
    // those chains but keeps the container usable for the next ones.
    private val compositeDisposable = CompositeDisposable()

    /**
     * Runs [op] once the user is authenticated, then launches the login flow.
     * See [AuthFeature.observeUserLoginState] and [AuthFeature.launchLogin] for the specifics.
     */
    fun awaitAuthentication(context: Context, op: () -> Unit) {
        // Without this, two ops could both run after a single sign-in.
        activeSubscription?.dispose()

        // filter, take(1) and ignoreElements turn the login states into a Completable that
        // finishes on the first On value, so op runs once on the main thread. If the auth feature
        // is not initialized, the error is only logged here. The chain is also added to
        // compositeDisposable, so a reset cancels a pending op.
        activeSubscription = getLoginStateObservable().filter { it is Switch2.On }
            .take(1L) // Only the first authenticated state
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ op.invoke() }, { Timber.e(it) })
            .addTo(compositeDisposable)

        // Runs after the wait is set up. It throws the same exception when the auth feature is not
        // initialized.
        initializeAuthFeature(context)
    }

    // Returns an error stream instead of throwing, so the failure reaches awaitAuthentication's
    // error callback rather than its caller.
    private fun getLoginStateObservable(): Observable<Switch2> {
        return if (authFeature.isInitialized) {
            authFeature.observeUserLoginState()
        } else {
            Observable.error(notInitializedException)
        }
    }

    /**
     * Returns the [Product]s of the given package, using the current billing client.
     */
    fun getProductsForPackage(
        productHubId: String? = null,
        areSubmarketProductsValid: Boolean? = null,
    ): Single<List<Product>> {
        // Both filters are forwarded unchanged, null included, together with the purchases stream
        // from the billing client provider.
        return getProductsForPackageUseCase.getProducts(
            productHubId,
            iapBillingClientProvider.observePurchases(),
            areSubmarketProductsValid,
        )
    }

    // Returns the relay itself, so subscribers see every state passed through publishState.
    fun getStateObservable(): Observable<PurchaseState> {
        return stateRelay
    }

    override fun observeIsPurchased(): Single<Boolean> {
        return checkUserIapUseCase.observeIsPurchased()
    }

    override suspend fun getPurchaseDetails(): Result<PricePlan> {
        return getSelectedPricePlanUseCase.getPurchaseDetails()
    }

    override suspend fun getPurchaseInfo(): Result<Product> {
        return getSelectedProductUseCase.getPurchaseInfo()
    }

    // Reads config, so it requires a prior initialize.
    fun startEntitlementListener(context: Context) {
        config.entitlementListener.onEntitlementsChanged(context)
    }

    // After the base call, the billing repository is handed to the provider, so that purchase
    // lookups made later go through this repository.
    override fun initialize(config: IAPConfig) {
        super.initialize(config)
        iapBillingClientProvider.iapBillingClient = config.iapBillingClient
    }

    /**
     * Launches the login flow, throwing if [authFeature] is not initialized.
     */
    private fun initializeAuthFeature(context: Context) {
        // Throws instead of launching login, so a caller cannot open a login flow that the auth
        // feature cannot report back from.
        if (!authFeature.isInitialized) {
            throw notInitializedException
        }
        authFeature.launchLogin(context)
    }

    /**
     * Launches the EU portability dialog in a new task from the application context.
     */
    fun initEuPortabilityDialog() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        val intent = Intent(applicationContext, EUPortabilityLauncher::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        applicationContext.startActivity(intent)
    }

    // Publishes Purchasing, the same state used for BillingErrorCause failures and when the
    // product selector opens.
    fun emitErrorState() {
        publishState(PurchaseState.Purchasing)
    }

    /**
     * If the user is already logged in when selecting a product, fire the analytics event and launch
     * the confirmation page. If the user needs to login, trigger the analytics event and launch the
     * confirmation page when the authentication feature completes sign-in.
     */
    fun purchaseProduct(context: Context, product: Product) {
        // Signed in means getUser returns Switch2.On. Otherwise Verifying is shown while the login
        // flow runs, and after sign-in a registration event is tracked as well as the selection.
        if (loginStateUseCase.getUser() == Switch2.On) {
            iapAnalyticsEventPublisher.trackProductSelected(product)
            publishState(PurchaseState.Cancelled)
            launchPurchaseConfirmation(product)
        } else {
            publishState(PurchaseState.Verifying)

            awaitAuthentication(context) {
                iapAnalyticsEventPublisher.trackProductSelected(product)
                iapAnalyticsEventPublisher.trackRegistration()
                publishState(PurchaseState.Cancelled)
                launchPurchaseConfirmation(product)
            }
        }
    }

    // Publishes Cancelled. Unlike Idle, that state does not trigger resetState.
    fun emitIdleState() {
        publishState(PurchaseState.Cancelled)
    }

    // Publishes Verifying, the state purchaseProduct shows while waiting for sign-in.
    fun emitRestoreState() {
        publishState(PurchaseState.Verifying)
    }

    /**
     * Starts the billing purchase of the price plan, registers the purchase and then
     * refreshes the cached user information.
     */
    private fun executePurchase(activity: Activity, pricePlan: PricePlan, product: Product) {
        // States in order: Purchased before the store is called, then Restored once
        // subscriptionInfo arrives, then Completed through onPurchaseCompleted. The store receives
        // the plan's storeId, while registration receives its id. User info is refreshed only
        // after registration completes.
        publishState(PurchaseState.Purchased)

        iapPurchaseUseCase.startPurchase(activity, pricePlan.storeId)
            .flatMapCompletable { subscriptionInfo ->
                publishState(PurchaseState.Restored)

                iapAnalyticsEventPublisher.trackSubscription(product, subscriptionInfo)

                registerPurchaseUseCase.registerSubscription(
                    subscriptionInfo = subscriptionInfo,
                    pricePlanId = pricePlan.id,
                    appId = activity.packageName,
                )
            }
            .andThen(refreshUserInfoCacheUseCase.fetchAndStoreUserInformation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onPurchaseCompleted() },
                {
                    // BillingErrorCause failures return to Purchasing without logging or
                    // analytics. Any other error is logged and tracked, then FailedToPurchase is
                    // published, which also resets state.
                    if (it is BillingException.BillingErrorCause) {
                        publishState(PurchaseState.Purchasing)
                    } else {
                        Timber.e(it)
                        iapAnalyticsEventPublisher.trackPurchaseError(product, it)
                        publishState(PurchaseState.FailedToPurchase(it))
                    }
                },
            ).addTo(compositeDisposable)
    }

    // Stores the plan id, then reads the selected product back through the info use case. Only on
    // success does purchaseProduct run; a failure is just logged.
    suspend fun storeAndPurchase(context: Context, pricePlanId: String) {
        storeSelectedPricePlanUseCase.execute(pricePlanId)
        getSelectedProductUseCase.getPurchaseInfo()
            .onSuccess {
                purchaseProduct(context, it)
            }
            .onFailure {
                Timber.e(it)
            }
    }

    // Reset triggers resetState first. Nulling the value afterwards makes the next
    // validateNoPausedSubscriptions call open the watcher screen again.
    fun clearState() {
        publishState(PurchaseState.Reset)
        stateRelay.value = null
    }

    /**
     * Purchases the selected price plan and product, if both of them have been selected.
     */
    suspend fun confirmPurchase(activity: Activity) {
        // Locals assigned inside lambdas cannot be smart-cast, hence the requireNotNull calls
        // below once both are checked.
        var pricePlan: PricePlan? = null
        var product: Product? = null

        getSelectedPricePlanUseCase.getPurchaseDetails()
            .onSuccess {
                pricePlan = it
            }
            .onFailure {
                Timber.e(it)
            }

        getSelectedProductUseCase.getPurchaseInfo()
            .onSuccess {
                product = it
            }
            .onFailure {
                Timber.e(it)
            }

        // Both lookups must succeed. Otherwise nothing is published and the flow just stops with a
        // debug log.
        if (pricePlan != null && product != null) {
            executePurchase(activity, requireNotNull(pricePlan), requireNotNull(product))
        } else {
            Timber.d(
                "purchaseConfirm was invoked but a price plan has not been selected yet.",
            )
        }
    }

    // Same chain as executePurchase, but the caller supplies the store SKU and plan id directly,
    // and no analytics are tracked.
    fun purchaseSku(
        activity: Activity,
        sku: String,
        pricePlanId: String,
    ) {
        publishState(PurchaseState.Purchased)
        iapPurchaseUseCase.startPurchase(activity, sku)
            .flatMapCompletable { subscriptionInfo ->
                publishState(PurchaseState.Restored)

                registerPurchaseUseCase.registerSubscription(
                    subscriptionInfo = subscriptionInfo,
                    pricePlanId = pricePlanId,
                    appId = activity.packageName,
                )
            }
            .andThen(refreshUserInfoCacheUseCase.fetchAndStoreUserInformation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onPurchaseCompleted() },
                {
                    if (it is BillingException.BillingErrorCause) {
                        publishState(PurchaseState.Purchasing)
                    } else {
                        Timber.e(it)
                        publishState(PurchaseState.FailedToPurchase(it))
                    }
                },
            ).addTo(compositeDisposable)
    }

    // Clearing disposes every running chain, including the one whose callback published the state.
    // The refresh below is then added to the emptied container, so it survives this reset.
    private fun resetState() {
        compositeDisposable.clear()
        rxCompletable(dispatcherProvider.io) {
            clearSelectedPricePlanUseCase.refreshPurchases()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
            )
            .addTo(compositeDisposable)
    }

    // The extra is written onto the Intent instance held in config, so it stays on that instance
    // until the next product overwrites it.
    private fun launchPurchaseConfirmation(product: Product) {
        config.purchaseConfirmationIntent?.let {
            it.putExtra("PRODUCT_KEY", product)
            applicationContext.startActivity(it)
        }
    }

    // If the user is eligible, Pending is published, the dialog is opened, and the chain waits for
    // euPortabilityStatus to complete. If not, just(NotNeeded) completes at once. Either way, and
    // also on error, Completed is published.
    private fun onPurchaseCompleted() {
        euPortabilityCheckUseCase.isEuPortabilityEligible()
            .flatMapObservable { checkRequired ->
                if (checkRequired) {
                    publishState(PurchaseState.Pending)
                    initEuPortabilityDialog()

                    euPortabilityCheckUseCase.euPortabilityStatus
                } else {
                    Observable.just(DialogOutcome.NotNeeded)
                }
            }
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { publishState(PurchaseState.Completed) },
                {
                    Timber.e(it)
                    publishState(PurchaseState.Completed)
                },
            ).addTo(compositeDisposable)
    }

    // Publishes Purchasing and tracks a product view before opening the configured selector
    // intent.
    fun launchProductSelector() {
        publishState(PurchaseState.Purchasing)
        iapAnalyticsEventPublisher.trackProductView()
        applicationContext.startActivity(config.productSelectorIntent)
    }

    fun validateNoPausedSubscriptions() {
        // Only the first call since construction or clearState publishes Reset and opens the
        // watcher screen.
        if (stateRelay.value == null) {
            publishState(PurchaseState.Reset)
            config.purchaseStateWatcherIntent?.let {
                applicationContext.startActivity(it)
            }
        }

        // Idle resets state before the chain below is subscribed, so this new chain is not
        // cancelled by its own reset.
        publishState(PurchaseState.Idle)
        // Waits for no paused subscriptions, then fetches entitlements. Anything other than true,
        // null included, falls through to checkRegisteredPurchase.
        validateNoPausedSubscriptionUseCase.awaitNoPausedSubscriptions()
            .andThen(checkUserPackageEntitlementUseCase.fetchEntitlementsOrFalse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { hasEntitlements ->
                    if (hasEntitlements == true) {
                        publishState(PurchaseState.Completed)
                    } else {
                        checkRegisteredPurchase()
                    }
                },
                { error ->
                    Timber.e(error)
                    publishState(PurchaseState.FailedToPurchase(error))
                },
            ).addTo(compositeDisposable)
    }

    // Logs the old and new states, resets for the four end states, passes the new state to the
    // previous state's transitionTo and then emits it. Example: from Purchased to
    // FailedToPurchase, resetState runs, Purchased.transitionTo(FailedToPurchase) is called, and
    // then subscribers receive FailedToPurchase.
    private fun publishState(state: PurchaseState) {
        Timber.d("currentState = ${stateRelay.value}, nextState = $state")

        if (state is PurchaseState.FailedToPurchase ||
            state == PurchaseState.Completed ||
            state == PurchaseState.Reset ||
            state == PurchaseState.Idle
        ) {
            resetState()
        }
        stateRelay.value?.transitionTo(state)
        stateRelay.onNext(state)
    }

    /**
     * Checks whether a purchase is registered for this package. If it is, the post-purchase checks
     * run; if nothing has been purchased, the product selector is shown; other errors publish
     * the failed state.
     */
    private fun checkRegisteredPurchase() {
        // The check uses the application's own package name, the same value registration sends as
        // appId.
        val packageName = applicationContext.packageName

        checkRegisteredPurchaseUseCase.checkRegistered(packageName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPurchaseCompleted() }, {
                // ProductNotPurchased leads to launchProductSelector, which publishes Purchasing.
                if (it is CheckRegisteredPurchaseUseCase.ProductNotPurchased) {
                    launchProductSelector()
                } else {
                    publishState(PurchaseState.FailedToPurchase(it))
                }
            }).addTo(compositeDisposable)
    }

    // Supplied through IAPConfig and called only from startEntitlementListener, with the caller's
    // context.
    interface EntitlementListener {
        fun onEntitlementsChanged(context: Context)
    }
}
