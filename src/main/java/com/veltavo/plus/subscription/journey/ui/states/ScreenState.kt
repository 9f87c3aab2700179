/*
 * Models each screen of the subscription journey as one state value, holding the data and
 * callbacks that screen needs. Every state carries a back handler through the base property, so
 * back navigation can be wired without checking the subtype, and the sealed hierarchy lets a
 * `when` over states be exhaustive.
 */
package com.veltavo.plus.subscription.journey.ui.states

import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.monetization.subscription.domain.models.CtaCode
import com.veltavo.plus.monetization.subscription.domain.models.MarketingPage
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.AllPlansModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupTabModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.SectionsModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.SinglePlanInformationModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel

sealed class ScreenState(
    open val onBackClicked: () -> Unit
) {

    /**
     * Its back handler does nothing.
     */
    object DefaultState : ScreenState(onBackClicked = { })

    data class LoadingState(
        override val onBackClicked: () -> Unit
    ) : ScreenState(onBackClicked = onBackClicked)

    /**
     * Both `singlePlanInformationModel` and `selectedCard` may be null, for example before any
     * card is chosen. Because the callbacks are data class properties, `equals` compares lambda
     * references, so two states built with fresh lambdas are unequal.
     */
    data class ChoosePlanScreen(
        val sectionsModel: SectionsModel,
        val singlePlanInformationModel: SinglePlanInformationModel?,
        val allPlanInformationModel: AllPlansModel,
        val marketingPage: MarketingPage,
        val selectedCard: PlanCard?,
        val ctaButtonsEnabled: Boolean,
        val itemsPerRow: Int,
        val showCenteredText: Boolean,
        val platformType: DeviceType,
        val onFocusChange: (PlanCard) -> Unit,
        val onPlanSelected: (PlanCard) -> Unit,
        val onTabSelected: (GroupTabModel) -> Unit,
        val onCtaButtonClicked: (CtaCode) -> Unit,
        val isBottomSheetCollapsed: Boolean,
        override val onBackClicked: () -> Unit,
    ) : ScreenState(onBackClicked = onBackClicked)

    data class ConfirmationScreen(
        val selectedCard: PlanCard,
        val email: String,
        val billedThrough: String,
        val backgroundImageUrl: String,
        override val onBackClicked: () -> Unit
    ) : ScreenState(onBackClicked = onBackClicked)

    data class ErrorScreen(
        val model: ErrorModel,
        override val onBackClicked: () -> Unit
    ) : ScreenState(onBackClicked = onBackClicked)

    /**
     * By default no purchase is running and the purchase button is enabled. `copy()` can change
     * both values while the other fields stay the same.
     */
    data class SummaryScreen(
        val selectedCard: PlanCard,
        val marketingPage: MarketingPage,
        val showCenteredText: Boolean,
        val platformType: DeviceType,
        val onSubscribeButtonClicked: (PlanCard) -> Unit,
        val purchaseInProgress: Boolean = false,
        val purchaseButtonEnabled: Boolean = true,
        override val onBackClicked: () -> Unit
    ) : ScreenState(onBackClicked = onBackClicked)

    /**
     * Only `DefaultState` uses this override, printing "DefaultState". The data class states still
     * generate their own `toString`, because this override is not final.
     */
    override fun toString(): String {
        return this::class.java.simpleName
    }
}
