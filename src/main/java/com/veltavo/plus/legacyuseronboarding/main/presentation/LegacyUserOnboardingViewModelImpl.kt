/*
 * Decides whether to show onboarding and publishes its content. shouldShowOnboarding checks the
 * status, loads and maps the info, records it as seen, then emits a content event on the shared
 * flow that getStates exposes. launchAction stores the dismiss callback that dismiss later
 * invokes.
 */
package com.veltavo.plus.legacyuseronboarding.main.presentation

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.legacyuseronboarding.domain.usecases.GetOnboardingUseCase
import com.veltavo.plus.legacyuseronboarding.domain.usecases.MarkOnboardingSeenUseCase
import com.veltavo.plus.legacyuseronboarding.domain.usecases.OnboardingStatusUseCase
import com.veltavo.plus.legacyuseronboarding.main.presentation.mappers.LegacyUserOnboardingMapper
import com.veltavo.plus.legacyuseronboarding.main.presentation.models.LegacyUserOnboardingEvent
import com.veltavo.plus.legacyuseronboarding.main.presentation.models.LegacyUserOnboardingUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class LegacyUserOnboardingViewModelImpl(
    private val shouldShowLegacyUserOnboarding: OnboardingStatusUseCase,
    private val getLegacyUserOnboardingInfo: GetOnboardingUseCase,
    private val legacyUserOnboardingUiModelMapper: LegacyUserOnboardingMapper,
    private val markLegacyUserOnboardingShown: MarkOnboardingSeenUseCase,
    private val dispatcherProvider: CoroutineDispatchers
) : OnboardingPresenter {
    /**
     * Default settings give no replay or buffer: with no collector an emitted event is dropped,
     * and with collectors emit suspends until each one takes it.
     */
    private val events = MutableSharedFlow<LegacyUserOnboardingEvent>()
    private var uiModel: LegacyUserOnboardingUiModel? = null
    private var scope: CoroutineScope? = null
    private var dismissListener: (() -> Unit)? = null

    override fun getStates() = events

    override fun launchAction(onDismissed: () -> Unit, viewModelScope: CoroutineScope) {
        dismissListener = onDismissed
        scope = viewModelScope
    }

    /**
     * Does nothing if launchAction has not been called yet.
     */
    override fun dismiss() {
        dismissListener?.invoke()
    }

    override suspend fun shouldShowOnboarding(): Boolean {
        val shouldShow = shouldShowLegacyUserOnboarding.execute()

        // A false status ends here, before any info is loaded, marked or emitted.
        if (!shouldShow) return false

        val onboardingInfo = getLegacyUserOnboardingInfo.execute()
        uiModel = legacyUserOnboardingUiModelMapper.map(onboardingInfo)

        // The seen mark is recorded before the emit, so it stays even if the emit suspends or is
        // cancelled.
        markLegacyUserOnboardingShown.execute()

        getStates().emit(
            LegacyUserOnboardingEvent.LegacyUserOnboardingStateContent(
                uiModel!!
            )
        )

        return true
    }
}
