package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.domain.usecases.GetDataUseCase
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.gi.common.enums.GiStatus
import com.veltavo.plus.gi.common.usecases.GiStatusFlowUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.events.ContainerEvent
import com.veltavo.plus.presentation.viewmodel.model.HeroCallToAction
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Determines the CTA status and resolves the CTA action
 * based on the current video and the current user.
 */
class PlayerHeroCtaViewModel(
    private val getChannelByIdUseCase: GetDataUseCase,
    private val getUserLoginStateUseCase: LunaSessionProvider,
    private val getIapEnabledUseCase: HasActiveSubscriptionUseCase,
    private val isSignUpAllowedUseCase: UserPermissionsCheckUseCase,
    private val observeGlobalIdentityInAppPurchase: GiStatusFlowUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    channel: Channel? = null
) : PlayerControlsViewModel() {

    var channel: Channel? = channel
        private set
    /**
     * Created with no replay and no buffer, so emit suspends until collected and a value emitted
     * while nobody collects is lost.
     */
    private val ctaStatusFlow: MutableSharedFlow<HeroCallToAction> = MutableSharedFlow()
    private val eventsFlow: MutableSharedFlow<ContainerEvent> = MutableSharedFlow()

    /**
     * A shared player state flow that contains the CTA status to display.
     */
    override fun getPlayerState(): MutableSharedFlow<HeroCallToAction> = ctaStatusFlow

    /**
     * A shared events flow emitting events from the viewmodel to handle.
     */
    override fun getEvents(): MutableSharedFlow<ContainerEvent> = eventsFlow

    init {
        observeIapPurchase()
    }

    /**
     * Calculate the CTA status to display when pausing the player.
     */
    override fun pausePlayback() {
        viewModelScope.launch(dispatcherProvider.main) {
            ctaStatusFlow.emit(determineCtaStatus())
        }
    }

    /**
     * Resolve the CTA action when resuming the player.
     * Emit the appropriate event to handle based on the current video and user.
     */
    override fun resumePlayback() {
        viewModelScope.launch(dispatcherProvider.main) {
            val status = determineCtaStatus()
            // EmptyPrompt lands in the else branch and only logs; that log line calls
            // determineCtaStatus a second time, so it may print a different status than the one
            // matched.
            when (status) {
                HeroCallToAction.SignInPrompt -> eventsFlow.emit(ContainerEvent.ContainerEventEmpty)
                HeroCallToAction.SignUpPrompt -> eventsFlow.emit(
                    ContainerEvent.ShowSignUpViewEvent(
                        channel?.id?.let(ContentItem::Channel)
                    )
                )
                // With no channel set, WatchNowPrompt emits nothing.
                HeroCallToAction.WatchNowPrompt -> channel?.let {
                    eventsFlow.emit(
                        ContainerEvent.ShowPlayerContainerViewEvent(it)
                    )
                }
                else -> Timber.d("PlayerHeroCTAStatus - ${determineCtaStatus()} has no action to trigger.")
            }
        }
    }

    /**
     * Update the current video to display.
     * @param channel The video to display.
     */
    override fun setVideo(channel: Channel) {
        // Only updates the stored channel; no CTA status is emitted until the next pause or
        // resume.
        this.channel = channel
    }

    private suspend fun observeChannel(channelId: String) {
        // Every emission replaces the current channel and re-emits WatchNowPrompt, so this
        // suspends for as long as the use case's flow keeps running.
        getChannelByIdUseCase(channelId).collect {
            setVideo(it)
            ctaStatusFlow.emit(HeroCallToAction.WatchNowPrompt)
        }
    }

    /**
     * Checks run in order and stop at the first decisive one: logged in gives WatchNowPrompt, a
     * failed permission check gives EmptyPrompt, sign-up not allowed gives SignInPrompt, then an
     * active subscription picks SignUpPrompt over SignInPrompt.
     */
    private suspend fun determineCtaStatus(): HeroCallToAction {
        val isLoggedIn = getUserLoginStateUseCase.getSession().isOn()
        if (isLoggedIn) return HeroCallToAction.WatchNowPrompt

        val isSignUpAllowed = isSignUpAllowedUseCase.checkPermission()
        // Checked before getOrThrow below so a failed result maps to EmptyPrompt instead of
        // throwing inside the coroutine.
        if (isSignUpAllowed.isFailure) return HeroCallToAction.EmptyPrompt
        if (isSignUpAllowed.getOrThrow().not()) return HeroCallToAction.SignInPrompt

        val isIapEnabled = getIapEnabledUseCase.execute()
        return if (isIapEnabled) HeroCallToAction.SignUpPrompt else HeroCallToAction.SignInPrompt
    }

    private fun observeIapPurchase() {
        viewModelScope.launch(dispatcherProvider.main) {
            observeGlobalIdentityInAppPurchase().collect { status ->
                if (status == GiStatus.Succeed) {
                    // Only reacts to GiStatus.Succeed, and only when a channel is already set; the
                    // channel is reloaded by id and the prompt switches to WatchNowPrompt.
                    channel?.id?.let { observeChannel(it) }
                }
            }
        }
    }
}
