/*
 * Defines the closed set of screen actions for the subscription journey: choosing a tab or plan
 * card, toggling the summary button and its progress state, and displaying the choose-plan,
 * summary, confirmation, error and loading screens. Every variant overrides onBackButtonClick and
 * passes it to the base constructor, so any action exposes a back handler without a type check.
 * Display variants bundle screen data with the callbacks the screen invokes.
 */
package com.veltavo.plus.subscription.journey.presentation.actions

import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.monetization.subscription.domain.models.CtaCode
import com.veltavo.plus.monetization.subscription.domain.models.MarketingPage
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.presentation.state.ViewAction
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupTabModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel

/**
 * Because the class is sealed, a when over SubscriptionAction can be exhaustive, and adding a
 * variant makes non-exhaustive when expressions fail to compile.
 */
sealed class SubscriptionAction(
    open val onBackButtonClick: () -> Unit,
) : ViewAction {

    data class SelectTab(
        val selectedTab: GroupTabModel,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    /**
     * selectedPlanCard is nullable, so a consumer must handle an action that carries no card.
     */
    data class SelectCard(
        val selectedPlanCard: PlanCard?,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    data class ToggleSummaryButton(
        val enable: Boolean,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    data class ToggleSummaryProgress(
        val purchaseInProgress: Boolean,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    /**
     * The screen reports tab changes, card selection, card focus and CTA presses through the
     * lambdas this action carries.
     */
    data class DisplayChoosePlanScreen(
        val marketingPage: MarketingPage,
        val selectedPlanCard: PlanCard?,
        val ctaButtonClick: (ctaCode: CtaCode) -> Unit,
        val platformType: DeviceType,
        val isCenteredText: Boolean,
        val onTabSelected: (GroupTabModel) -> Unit,
        val planCardSelected: (PlanCard) -> Unit,
        val selectedCardFocusListener: (PlanCard) -> Unit,
        val isBottomSheetCollapsed: Boolean,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    /**
     * onPurchasePlanClick receives a PlanCard, which lets the receiver act on the card passed in.
     */
    data class DisplaySummaryScreen(
        val card: PlanCard,
        val isCenteredText: Boolean,
        val platformType: DeviceType,
        val marketingPage: MarketingPage,
        val onPurchasePlanClick: (PlanCard) -> Unit,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    data class DisplayConfirmationScreen(
        val card: PlanCard,
        val email: String,
        val billedThru: String,
        val backgroundImageUrl: String,
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    /**
     * Every field except onBackButtonClick has a default, so an error action can be built with
     * only a back handler; the other callbacks then do nothing and canRetry is false.
     */
    data class DisplayErrorScreen(
        val errorModel: ErrorModel? = null,
        val throwable: Throwable? = null,
        val canRetry: Boolean = false,
        val onSignOutClick: () -> Unit = {},
        val onCloseClick: () -> Unit = {},
        val onRetryClick: () -> Unit = {},
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)

    data class DisplayLoading(
        override val onBackButtonClick: () -> Unit,
    ) : SubscriptionAction(onBackButtonClick)
}
