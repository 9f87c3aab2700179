/*
 * Drives a subscription purchase journey's screens. Every screen change is a SubscriptionAction
 * sent to JourneyReducer, whose state the UI reads through getState, while one-off navigation
 * signals go out through getEvents. Init runs loadData, which clears stored plan card data, shows
 * loading, starts the journey and stores its plan cards and initial card, then shows the choose
 * plan screen, or reloads when no subscription came back. Each screen carries callbacks that route
 * user input back here, from plan choice to a summary screen and, once a purchase update finds a
 * stored card, to a confirmation screen. Purchase and login observers run as jobs that cancelJobs
 * stops before it emits Close, and analytics are derived from every state change.
 */
package com.veltavo.plus.subscription.journey.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.common.iap.domain.usecases.ObservePurchaseUpdatesUseCase
import com.veltavo.plus.common.user.domain.usecases.UserStringLookupUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.monetization.subscription.data.mappers.FirstCollectionOfferMapper
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingRouteCtaFlattener
import com.veltavo.plus.monetization.subscription.domain.models.CtaCode
import com.veltavo.plus.monetization.subscription.domain.models.MarketingPage
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.monetization.subscription.domain.models.Subscription
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchIapConfigValue
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchPlanCard
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchPlanCardEligibility
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchPlanCardVisibility
import com.veltavo.plus.monetization.subscription.domain.usecases.StartSubscription
import com.veltavo.plus.monetization.subscription.domain.usecases.StartSubscriptionParams
import com.veltavo.plus.monetization.subscription.domain.usecases.VerifyPlanCard
import com.veltavo.plus.monetization.subscription.domain.usecases.VerifyPlanCards
import com.veltavo.plus.subscription.journey.JourneyPredicate
import com.veltavo.plus.subscription.journey.analytics.AnalyticsAction
import com.veltavo.plus.subscription.journey.analytics.JourneyAnalyticsTracker
import com.veltavo.plus.subscription.journey.analytics.JourneyEventMapper
import com.veltavo.plus.subscription.journey.analytics.SubscriptionJourneyUIStatePair as JourneyStatePair
import com.veltavo.plus.subscription.journey.analytics.SubscriptionJourneyAnalyticsTracker
import com.veltavo.plus.subscription.journey.presentation.actions.SubscriptionAction
import com.veltavo.plus.subscription.journey.presentation.mappers.JourneyMapper
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupTabModel
import com.veltavo.plus.subscription.journey.presentation.reducers.JourneyReducer
import com.veltavo.plus.subscription.journey.presentation.viewmodels.model.JourneyAction
import com.veltavo.plus.subscription.journey.ui.states.ScreenState
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Holds no screen state of its own; it reads the reducer's current state to decide each step.
 * Stored plan cards act as the hand-off between the picking, login and purchase observers.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal class SubscriptionJourneyViewModel(
    private val startSubscriptionJourneyUseCase: StartSubscription,
    private val storeSelectedPlanCard: VerifyPlanCard,
    private val getSelectedPlanCardUseCase: FetchPlanCard,
    private val observePurchaseStateChanged: ObservePurchaseUpdatesUseCase,
    private val subscriptionJourneyReducer: JourneyReducer,
    private val subscriptionJourneyAnalyticsAdapter: JourneyAnalyticsTracker,
    private val subscriptionJourneyStateChangeToAnalyticsActionMapper: JourneyEventMapper,
    private val dispatcherProvider: CoroutineDispatchers,
    private val authFeature: LoginFeature,
    private val clearSelectedPlanCardUseCase: FetchPlanCardVisibility,
    private val billingClientProvider: PurchaseBillingClient,
    private val platformType: DeviceType,
    private val getUserName: UserStringLookupUseCase,
    private val storePlanCards: VerifyPlanCards,
    private val cleanPlanCards: FetchPlanCardEligibility,
    private val initiallySelectedPlanCardMapper: FirstCollectionOfferMapper,
    private val marketingRouteToPlanCardsMapper: MarketingRouteCtaFlattener,
    private val getConfirmationScreenBackgroundUseCase: FetchIapConfigValue,
    private val displayPlanCardWithCenterAlignment: JourneyPredicate,
    private val showFullScreenError: JourneyMapper,
    private val subscriptionJourneyAnalyticsHelper: SubscriptionJourneyAnalyticsTracker
) : JourneyBaseViewModel() {

    /**
     * Set by the init callback each time it runs. userStateJob is set only when the user was
     * logged out at load time. cancelJobs cancels both jobs and sets them to null.
     */
    private var purchaseStateJob: Job? = null
    private var userStateJob: Job? = null
    /**
     * Holds the loadData coroutine that collects state for analytics. A later load sees that it is
     * still active and does not start a second collector.
     */
    private var stateTrackingJob: Job? = null

    /**
     * All screens come from the reducer; this class changes them only through dispatch.
     */
    private val stateFlow: StateFlow<ScreenState> = subscriptionJourneyReducer.state
    /**
     * Created with no replay, so an event reaches only collectors that are subscribed when it is
     * emitted.
     */
    private val eventFlow = MutableSharedFlow<JourneyAction>()

    init {
        // Runs in viewModelScope, so it stops when the view model is cleared.
        subscriptionJourneyAnalyticsHelper.startObservingPurchaseState(viewModelScope)
        loadData {
            // A null subscription becomes None, which triggers reloadJourney instead of showing a
            // screen.
            it.toOption().handleSelectedPlanCard()
            // build purchase event observer
            purchaseStateJob = observePurchaseState()
            // A logged-in user reaches the summary directly through onPlanCardRequested. A
            // logged-out user is moved on by observeUserState once a login arrives.
            if (!authFeature.getUserLoginState().isOn()) {
                userStateJob = observeUserState()
            }
        }
    }

    fun getState(): StateFlow<ScreenState> = stateFlow
    fun getEvents(): MutableSharedFlow<JourneyAction> = eventFlow

    fun selectPlanCard(planCard: PlanCard) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Turns the summary purchase button off, but only when the summary screen is showing.
            // The PurchasePlan event is then sent to the UI.
            updateSummaryScreen(false)
            emitEvent(JourneyAction.PurchasePlan(planCard))
        }
    }

    internal fun restartJourney() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Shows the loading screen first, then signals Retry to the event collectors.
            refreshPlanCards()
            emitEvent(JourneyAction.Retry)
        }
    }

    private fun purchasePlanCard(planCard: PlanCard) {
        viewModelScope.launch(dispatcherProvider.io) {
            // trackProductSelect launches its own coroutine, so the analytics event is not awaited
            // before SelectCard is dispatched.
            trackProductSelect()
            subscriptionJourneyReducer.dispatch(SubscriptionAction.SelectCard(planCard, ::onCloseRequested))
        }
    }

    private fun trackProductSelect() {
        viewModelScope.launch {
            subscriptionJourneyAnalyticsHelper.dispatchEvent(PurchasePayload.ActionType.PRODUCT_SELECT)
        }
    }

    internal fun cancelJobs() {
        // stateTrackingJob is left running. Close is emitted through emitEvent, which is
        // asynchronous, so cancelJobs returns before any collector sees it.
        purchaseStateJob?.cancel()
        purchaseStateJob = null
        userStateJob?.cancel()
        userStateJob = null
        emitEvent(JourneyAction.Close)
    }

    private suspend fun trackStateChanges() {
        // Pairs the reducer's currentState, passed as old, with each emitted state. The mapper
        // turns the pair into one analytics action, which is then tracked.
        getState().collect { state ->
            subscriptionJourneyAnalyticsAdapter.trackAction(
                subscriptionJourneyStateChangeToAnalyticsActionMapper.map(
                    JourneyStatePair(
                        old = subscriptionJourneyReducer.currentState,
                        new = state
                    )
                )
            )
        }
    }

    internal fun handleAction(action: CtaCode) {
        when (action) {
            // Restore is treated like back: observers stop and Close is emitted.
            CtaCode.Restore -> cancelJobs()

            CtaCode.Downgrade, CtaCode.Cancel, CtaCode.Continue -> viewModelScope.launch(dispatcherProvider.io) {
                // The safe cast means nothing happens when the choose plan screen is not showing
                // or no card is selected.
                val state = getState().value as? ScreenState.ChoosePlanScreen
                state?.selectedCard?.let { onPlanCardRequested(it) }
            }

            CtaCode.Learn -> {
                viewModelScope.launch(dispatcherProvider.io) {
                    val state = getState().value as ScreenState.ChoosePlanScreen
                    // Flips the sheet flag. The first load shows the screen with true, so the
                    // first Learn dispatches false and the next one dispatches true.
                    if (state.isBottomSheetCollapsed) {
                        handleErrorOrSelect(state, false)
                    } else {
                        handleErrorOrSelect(state, true)
                    }
                }
            }

            // These codes are only logged and change no state.
            CtaCode.Subscribe, CtaCode.Retry, CtaCode.Upgrade, CtaCode.Dismiss -> {
                Timber.d("UnSupported Action code.")
            }

            else -> Unit
        }
    }

    /**
     * Rebuilds the choose plan screen with the same page and selected card. Only the sheet flag
     * comes from selected. Every callback is passed again because the action carries them.
     */
    private suspend fun handleErrorOrSelect(state: ScreenState.ChoosePlanScreen, selected: Boolean) {
        subscriptionJourneyReducer.dispatch(
            SubscriptionAction.DisplayChoosePlanScreen(
                state.marketingPage,
                state.selectedCard,
                ctaButtonClick = ::handleAction,
                platformType = platformType,
                isCenteredText = displayPlanCardWithCenterAlignment.invoke(),
                onTabSelected = ::onChoosePlanAction,
                planCardSelected = ::onPlanCardPicked,
                selectedCardFocusListener = ::onPlanCardChosen,
                isBottomSheetCollapsed = selected,
                onBackButtonClick = ::onCloseRequested
            )
        )
    }

    /**
     * Does nothing unless the summary screen is showing. The back handler is carried over from the
     * current summary state.
     */
    private suspend fun updateSummaryScreen(isEnabled: Boolean) {
        (getState().value as? ScreenState.SummaryScreen)?.let { state ->
            subscriptionJourneyReducer.dispatch(
                SubscriptionAction.ToggleSummaryButton(isEnabled, state.onBackClicked)
            )
        }
    }

    /**
     * Like updateSummaryScreen, but it toggles the progress indicator instead of the button.
     */
    private suspend fun refreshSummaryScreen(isEnabled: Boolean) {
        (getState().value as? ScreenState.SummaryScreen)?.let { state ->
            subscriptionJourneyReducer.dispatch(
                SubscriptionAction.ToggleSummaryProgress(isEnabled, state.onBackClicked)
            )
        }
    }

    private suspend fun handleError(throwable: Throwable) {
        // When the predicate returns false, the error is ignored and the screen stays as it is.
        if (!showFullScreenError.invoke()) return
        subscriptionJourneyReducer.dispatch(
            SubscriptionAction.DisplayErrorScreen(
                throwable = throwable,
                onBackButtonClick = ::cancelJobs,
                onRetryClick = ::restartJourney,
                onCloseClick = ::onCloseRequested
            )
        )
    }

    internal fun loadData(
        onSuccess: suspend (Subscription?) -> Unit
    ) {
        // The steps run in order: clear stored cards, clear the selected card, show loading, then
        // start the journey.
        viewModelScope.launch {
            cleanPlanCards.execute()
            // Clearing the selected plan card before the journey is initialised
            clearSelectedPlanCardUseCase.execute()
            refreshPlanCards()

            // The store name comes from the billing client. On failure, the error is logged and a
            // retryable error screen is shown, whose retry runs loadData again with the same
            // onSuccess.
            startSubscriptionJourneyUseCase.execute(
                StartSubscriptionParams(billingClientProvider.observePurchases().name)
            ).fold(
                onSuccess = { subscription ->
                    if (subscription != null) {
                        // Plan cards are stored before onSuccess runs, so the callback's screens
                        // and later lookups can see them.
                        storePlanCards.execute(marketingRouteToPlanCardsMapper.map(subscription))

                        // A card is stored only when the mapper yields Some. On None, the selected
                        // card stays as cleared at the start of the load.
                        when (val planCardOption = initiallySelectedPlanCardMapper.map(subscription.page)) {
                            is None -> Unit
                            is Some -> storeSelectedPlanCard.execute(planCardOption.t)
                        }
                    }

                    onSuccess(subscription)
                },
                onFailure = { err ->
                    Timber.w("Load data failed: " + err.message)

                    subscriptionJourneyReducer.dispatch(
                        SubscriptionAction.DisplayErrorScreen(
                            canRetry = true,
                            onBackButtonClick = ::cancelJobs,
                            onRetryClick = { loadData(onSuccess) },
                            onCloseClick = ::onCloseRequested
                        )
                    )
                }
            )

            // This is reached after both success and failure, so state tracking starts either way,
            // unless an earlier load is already tracking.
            if (stateTrackingJob?.isActive != true) {
                // This is this launch's own Job. Collecting a StateFlow never completes, so this
                // coroutine stays active, and keeps isActive true, until the scope is cancelled.
                stateTrackingJob = coroutineContext[Job]
                trackStateChanges()
            }
        }
    }

    /**
     * None means no journey data is at hand, so the journey is loaded again; an empty result then
     * shows a retryable error screen. Some shows the choose plan screen with the mapper's initial card and
     * the sheet flag set to true.
     */
    private suspend fun Option<Subscription>.handleSelectedPlanCard() {
        // orNull turns Some into its value and None into null.
        val subscription = orNull()
        if (subscription == null) {
            // no journey data yet: load it and come back here with the result
            reloadJourney()
            return
        }
        // The initially selected card may be null when the mapper finds none.
        subscriptionJourneyReducer.dispatch(
            SubscriptionAction.DisplayChoosePlanScreen(
                subscription.page,
                initiallySelectedPlanCardMapper.map(subscription.page).orNull(),
                ctaButtonClick = ::handleAction,
                platformType = platformType,
                isCenteredText = displayPlanCardWithCenterAlignment.invoke(),
                onTabSelected = ::onChoosePlanAction,
                planCardSelected = ::onPlanCardPicked,
                selectedCardFocusListener = ::onPlanCardChosen,
                isBottomSheetCollapsed = true,
                onBackButtonClick = ::onCloseRequested
            )
        )
    }

    private suspend fun refreshPlanCards() {
        // On the loading screen, back is handled by cancelJobs.
        subscriptionJourneyReducer.dispatch(SubscriptionAction.DisplayLoading(::cancelJobs))
    }

    private fun reloadJourney() {
        loadData { result ->
            if (result == null) {
                // A null result shows a retryable error screen whose retry calls reloadJourney, so
                // each retry is a full new load.
                subscriptionJourneyReducer.dispatch(
                    SubscriptionAction.DisplayErrorScreen(
                        canRetry = true,
                        onBackButtonClick = ::cancelJobs,
                        onRetryClick = ::reloadJourney,
                        onCloseClick = ::onCloseRequested
                    )
                )
            } else {
                Some(result).handleSelectedPlanCard()
            }
        }
    }

    private suspend fun showConfirmationScreen(planCard: PlanCard) {
        // A failed name lookup falls back to "unknown".
        val userName = getUserName.execute().getOrDefault("unknown")
        val storeName = billingClientProvider.observePurchases().name
        // A failed background fetch is logged, and an empty value is used instead.
        val background = getConfirmationScreenBackgroundUseCase.execute().getOrElse {
            Timber.e(it)
            ""
        }
        subscriptionJourneyReducer.dispatch(
            SubscriptionAction.DisplayConfirmationScreen(planCard, userName, storeName, background, ::cancelJobs)
        )
    }

    private suspend fun sendPurchaseEvent(planCard: PlanCard, marketingPage: MarketingPage) {
        // Shows the summary screen rather than buying. Its purchase button calls selectPlanCard,
        // and its back button reloads plan selection through onCloseRequested.
        subscriptionJourneyReducer.dispatch(
            SubscriptionAction.DisplaySummaryScreen(
                planCard,
                displayPlanCardWithCenterAlignment.invoke(),
                platformType,
                marketingPage,
                onPurchasePlanClick = ::selectPlanCard,
                onBackButtonClick = ::onCloseRequested
            )
        )
    }

    private fun observePurchaseState() = viewModelScope.launch(dispatcherProvider.io) {
        // Each purchase update leads to the confirmation screen only while this coroutine is
        // active.
        observePurchaseStateChanged.execute().collect {
            if (isActive) {
                // An update with no stored card, or whose lookup fails, is ignored.
                getSelectedPlanCardUseCase.execute().getOrNull()?.let { planCard ->
                    showConfirmationScreen(planCard)
                }
            }
        }
    }

    // once the user logs in while choosing a plan, continue with the stored plan card
    private fun observeUserState() = viewModelScope.launch(dispatcherProvider.io) {
        // The Rx login stream is converted with asFlow. Only a logged-in state received while the
        // choose plan screen is showing moves the journey on.
        authFeature.observeUserLoginState().asFlow().collect { loginState ->
            if (isActive && loginState.isOn() && getState().value is ScreenState.ChoosePlanScreen) {
                val marketingPage = (getState().value as ScreenState.ChoosePlanScreen).marketingPage
                // When no card is stored, or the lookup fails, only a log line is written.
                getSelectedPlanCardUseCase.execute().fold(
                    onSuccess = { planCard -> planCard?.let { sendPurchaseEvent(it, marketingPage) } },
                    onFailure = { Timber.d("Login update received, But not plan card selected.") }
                )
            }
        }
    }

    /**
     * Closing a summary screen goes back to plan selection by reloading (a summary is only reached
     * from plan selection). Any other close ends the journey.
     */
    internal fun onCloseRequested() {
        val state = getState().value as? ScreenState.SummaryScreen
        if (state != null) {
            viewModelScope.launch(dispatcherProvider.io) {
                // Passing None forces reloadJourney, so a full loadData runs and the stored cards
                // are cleared and rebuilt.
                None.handleSelectedPlanCard()
            }
        } else {
            cancelJobs()
        }
    }

    internal fun onPlanCardChosen(planCard: PlanCard) {
        // Focus leads straight to purchasePlanCard without storing the card, unlike
        // onPlanCardPicked.
        purchasePlanCard(planCard)
    }

    internal fun onChoosePlanAction(action: GroupTabModel) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The tab change goes to the reducer; back on the resulting screen goes through
            // onCloseRequested.
            subscriptionJourneyReducer.dispatch(
                SubscriptionAction.SelectTab(action, ::onCloseRequested)
            )
        }
    }

    internal fun onPlanCardPicked(planCard: PlanCard) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The card is stored first, so the purchase and login observers can fetch it later.
            storeSelectedPlanCard.execute(planCard)
            // For example, a logged-out TELEVISION user gets a Refresh event and Complete
            // analytics, while a MOBILE user gets PRODUCT_SELECT analytics followed by SelectCard.
            // Any other device type only stores the card.
            when (platformType) {
                DeviceType.TELEVISION -> onPlanCardRequested(planCard = planCard)
                DeviceType.TABLET, DeviceType.MOBILE -> purchasePlanCard(planCard)
                else -> {
                    // do nothing
                }
            }
        }
    }

    private fun onPlanCardRequested(planCard: PlanCard) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The summary is built from the marketing page of the choose plan screen currently
            // showing.
            if (authFeature.getUserLoginState().isOn() && getState().value is ScreenState.ChoosePlanScreen) {
                val marketingPage = (getState().value as ScreenState.ChoosePlanScreen).marketingPage

                sendPurchaseEvent(planCard, marketingPage)
            } else {
                // When the user is logged out or the screen has changed, the UI is told to refresh
                // and the journey is tracked as complete.
                emitEvent(JourneyAction.Refresh)
                subscriptionJourneyAnalyticsAdapter.trackAction(AnalyticsAction.Complete)
            }
        }
    }

    private fun emitEvent(action: JourneyAction) {
        viewModelScope.launch(dispatcherProvider.io) {
            // A MutableSharedFlow with no buffer suspends until subscribers take the value, hence
            // the separate coroutine. With no subscribers, the event is dropped.
            getEvents().emit(action)
        }
    }
}
