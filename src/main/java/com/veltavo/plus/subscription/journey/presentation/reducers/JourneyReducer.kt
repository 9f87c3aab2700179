/*
 * Holds the subscription journey screen state as a StateFlow and turns each SubscriptionAction
 * into the next ScreenState. Actions that display a screen build it afresh. Tab and card
 * selections and the summary toggles edit the screen already shown, and fall back to a closable
 * generic error screen when another screen is current. Plan data comes from the injected mappers,
 * and selection changes come from the ChoosePlanReducers functions.
 */
package com.veltavo.plus.subscription.journey.presentation.reducers

import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.subscription.journey.SubscriptionJourneyHandler
import com.veltavo.plus.subscription.journey.presentation.actions.SubscriptionAction
import com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan.ChoosePlanProductsMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan.PlanMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan.PlanPageMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.error.ErrorModelMapper
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel
import com.veltavo.plus.subscription.journey.ui.states.ScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class JourneyReducer constructor(
    private val dispatcherProvider: CoroutineDispatchers,
    private val platformType: DeviceType,
    private val sectionsModelMapper: PlanPageMapper,
    private val singlePlanInformationModelMapper: PlanMapper,
    private val allPlanInformationModelMapper: ChoosePlanProductsMapper,
    private val errorModelMapper: ErrorModelMapper,
    private val purchaseFeatureNotifier: SubscriptionJourneyHandler
) : MviStore<ScreenState, SubscriptionAction> {

    companion object {

        /**
         * Plan cards per row: two when the injected device type is TABLET and one for every other
         * device type.
         */
        private const val DEFAULT_COLUMNS = 1

        private const val TABLET_COLUMNS = 2

        private val INITIAL_STATE = ScreenState.DefaultState
    }

    /**
     * Starts at DefaultState and receives a new value on every dispatch, including when the result
     * is an error screen.
     */
    override val state: MutableStateFlow<ScreenState> = MutableStateFlow(INITIAL_STATE)

    // Holds the state that was active before the most recent dispatch.
    var currentState: ScreenState = INITIAL_STATE

    /**
     * The action goes to SubscriptionJourneyHandler first. The new state is then computed on the
     * default dispatcher, the previous value is recorded in currentState, and the result is
     * published.
     */
    override suspend fun dispatch(action: SubscriptionAction) {

        // The handler sees the action before any state changes, on the caller's context rather
        // than on the default dispatcher.
        purchaseFeatureNotifier.handleAction(action)

        // Branches read state.value directly, so the selection and toggle reducers work from
        // whatever screen was published last.
        withContext(dispatcherProvider.default) {

            val newState: ScreenState = when (action) {
                is SubscriptionAction.DisplayChoosePlanScreen -> {
                    buildLoadedState(action)
                }

                is SubscriptionAction.DisplayErrorScreen -> {
                    ScreenState.ErrorScreen(errorModelMapper.map(action), action.onBackButtonClick)
                }

                is SubscriptionAction.DisplayLoading -> ScreenState.LoadingState(action.onBackButtonClick)
                is SubscriptionAction.SelectTab -> reduceSectionSelected(action)

                is SubscriptionAction.SelectCard -> reduceSubscriptionSelected(action)

                is SubscriptionAction.DisplayConfirmationScreen -> ScreenState.ConfirmationScreen(
                    selectedCard = action.card,
                    email = action.email,
                    billedThrough = action.billedThru,
                    backgroundImageUrl = action.backgroundImageUrl,
                    onBackClicked = action.onBackButtonClick
                )

                is SubscriptionAction.DisplaySummaryScreen -> ScreenState.SummaryScreen(
                    selectedCard = action.card,
                    marketingPage = action.marketingPage,
                    showCenteredText = action.isCenteredText,
                    platformType = action.platformType,
                    onSubscribeButtonClicked = action.onPurchasePlanClick,
                    onBackClicked = action.onBackButtonClick
                )

                is SubscriptionAction.ToggleSummaryProgress -> {
                    // Only the summary screen carries purchase progress. On any other screen the
                    // toggle becomes an error screen instead of being ignored.
                    state.value.let { screenState ->
                        if (screenState is ScreenState.SummaryScreen) {
                            screenState.copy(purchaseInProgress = action.purchaseInProgress)
                        } else buildErrorStateFromAction(action)
                    }
                }

                is SubscriptionAction.ToggleSummaryButton -> {
                    state.value.let { screenState ->
                        if (screenState is ScreenState.SummaryScreen) {
                            screenState.copy(purchaseButtonEnabled = action.enable)
                        } else buildErrorStateFromAction(action)
                    }
                }
            }
            // Saving the outgoing value before the write keeps currentState one step behind state.
            // Example: after Loading and then ChoosePlan, currentState is Loading.
            currentState = state.value
            state.value = newState
        }
    }

    private fun reduceSubscriptionSelected(action: SubscriptionAction.SelectCard): ScreenState {
        // A card selection applies only while the choose-plan screen is shown. A null card leaves
        // the sections untouched but still clears selectedCard and enables the CTA buttons.
        return (state.value as? ScreenState.ChoosePlanScreen)
            ?.let { currentState ->
                currentState.copy(
                    sectionsModel = (action.selectedPlanCard?.let {
                        applySubscription(
                            currentState.sectionsModel,
                            it
                        )
                    } ?: currentState.sectionsModel),
                    selectedCard = action.selectedPlanCard,
                    ctaButtonsEnabled = true
                )
            }
            ?: buildErrorStateFromAction(action)
    }

    /**
     * The error model and the screen both take the action's own back handler, so the error can be
     * dismissed through the same callback the action carried.
     */
    private fun buildErrorStateFromAction(action: SubscriptionAction) =
        ScreenState.ErrorScreen(
            ErrorModel.GenericClosableErrorModel(action.onBackButtonClick),
            action.onBackButtonClick
        )

    /**
     * Works like card selection, but the chosen tab goes through applySelectedPlan and
     * selectedCard is kept as it was.
     */
    private fun reduceSectionSelected(
        action: SubscriptionAction.SelectTab
    ) = (state.value as? ScreenState.ChoosePlanScreen)
        ?.let { currentState ->
            currentState.copy(
                sectionsModel = applySelectedPlan(
                    currentState.sectionsModel,
                    action.selectedTab
                ),
                ctaButtonsEnabled = true
            )
        }
        ?: buildErrorStateFromAction(action)

    /**
     * Sections are mapped from the marketing page, and the all-plans model is mapped from those
     * sections, so the sections mapping must come first. The single-plan model and enabled CTA
     * buttons exist only when the action brings a preselected card.
     */
    private fun buildLoadedState(action: SubscriptionAction.DisplayChoosePlanScreen): ScreenState.ChoosePlanScreen {
        val sectionsModel = sectionsModelMapper.map(action.marketingPage)
        val allPlansModel = allPlanInformationModelMapper.map(sectionsModel)
        return ScreenState.ChoosePlanScreen(
            sectionsModel = sectionsModel,
            singlePlanInformationModel = action.selectedPlanCard?.let {
                singlePlanInformationModelMapper.map(it)
            },
            allPlanInformationModel = allPlansModel,
            marketingPage = action.marketingPage,
            selectedCard = action.selectedPlanCard,
            ctaButtonsEnabled = action.selectedPlanCard != null,
            itemsPerRow = if (platformType == DeviceType.TABLET) {
                // The column count follows the injected device type, while the screen's
                // platformType field is taken from the action. Example: TABLET gives itemsPerRow
                // 2.
                TABLET_COLUMNS
            } else {
                DEFAULT_COLUMNS
            },
            showCenteredText = action.isCenteredText,
            platformType = action.platformType,
            onFocusChange = action.selectedCardFocusListener,
            onPlanSelected = action.planCardSelected,
            onTabSelected = action.onTabSelected,
            onCtaButtonClicked = action.ctaButtonClick,
            isBottomSheetCollapsed = action.isBottomSheetCollapsed,
            onBackClicked = action.onBackButtonClick
        )
    }
}
