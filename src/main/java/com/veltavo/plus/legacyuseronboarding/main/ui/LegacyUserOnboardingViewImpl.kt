/*
 * Draws the onboarding screen through a UI handler, then passes each event from the presentation's
 * states flow back to that handler. showOnboarding must be called first. It stores the handlers,
 * asks the UI handler to show the screen with the presentation as the target of its callbacks, and
 * starts collecting in the owner's lifecycle scope. onEvent sends each event either to
 * navigateToUrl or to the five-argument trackEvent.
 */
package com.veltavo.plus.legacyuseronboarding.main.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresentation
import com.veltavo.plus.legacyuseronboarding.main.presentation.models.LegacyUserOnboardingEvent

class LegacyUserOnboardingViewImpl : OnboardingNavigator {

    private var lifecycleOwner: LifecycleOwner? = null
    private var eventHandler: OnboardingPresentation? = null
    private var uiHandler: OnboardingUiHandler? = null

    override fun showOnboarding(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        legacyUserOnboardingEventHandler: OnboardingPresentation,
        legacyUserUiHandler: OnboardingUiHandler,
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.eventHandler = legacyUserOnboardingEventHandler
        this.uiHandler = legacyUserUiHandler

        legacyUserUiHandler.showScreen(context, legacyUserOnboardingEventHandler)
        // launchWhenStarted pauses collection while the owner is below STARTED. The scope cancels
        // it when the owner is destroyed, so events are not handled while the screen is in the
        // background.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            legacyUserOnboardingEventHandler.states.collect(::onEvent)
        }
    }

    /**
     * uiHandler is set before collection starts, so the safe calls only do nothing if the handler
     * was cleared or never set.
     */
    private fun onEvent(event: LegacyUserOnboardingEvent) {
        when (event) {
            // The handler's five-string call is the one that puts the onboarding message on screen.
            is LegacyUserOnboardingEvent.LegacyUserOnboardingStateContent -> with(event.uiModel) {
                uiHandler?.trackEvent(title, subtitle, nextUrl, buttonText, imageUrl)
            }
            is LegacyUserOnboardingEvent.OpenUrl -> {
                uiHandler?.navigateToUrl(event.url)
            }
            is LegacyUserOnboardingEvent.TrackEvent -> {
                val eventContent = event.content
                uiHandler?.trackEvent(
                    eventContent.category,
                    eventContent.action,
                    eventContent.label,
                    eventContent.value,
                    eventContent.screen,
                )
            }
        }
    }
}
