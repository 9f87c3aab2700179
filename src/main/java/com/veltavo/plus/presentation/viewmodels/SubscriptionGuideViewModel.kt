/*
 * Backs a subscription guide screen, exposing four one-shot LiveData events and two shared flows
 * that carry the guide's content and the user's subscription status. The purchase launcher built
 * by the global identity plugin must be created before subscribePurchasePack is called, and it
 * sends a completed purchase on to navigateToHome. Guide content combines the current session,
 * read on the IO dispatcher, with a region home-page URL, all inside viewModelScope. Dismissals,
 * continues and errors are reported through the analytics tracker.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.ClickEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.common.config.urls.domain.usecases.GetUrlUseCase
import com.veltavo.plus.common.network.models.HttpErrorCode
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.gi.common.launchers.GiLauncher
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.activities.SubscriptionGuideActivity.SubscriptionGuideDismissalState as DismissalState
import com.veltavo.plus.presentation.model.IapDisabledUserData
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.io.Serializable

@Suppress("TooManyFunctions")
internal class SubscriptionGuideViewModel(
    private val lunaSDK: LunaLauncher,
    private val analyticsService: CompositeAnalyticsTracker,
    private val globalIdentityPlugin: GlobalIdentityPlugin,
    private val dispatcherProvider: CoroutineDispatchers,
    private val getRegionHomePageUrlUseCase: GetUrlUseCase,
    private val userFeature: UserFeature,
    private val getUserLoginStateUseCase: LunaSessionProvider
) : AnalyticsViewModel(analyticsService) {

    /**
     * Null until initialiseActivityResultLaunchers runs, and subscribePurchasePack throws while it
     * is null; it is public, so outside code can also replace or clear it.
     */
    var activityResultLaunchers: GiLauncher? = null

    private val signInEvent = SingleEventLiveData<Unit>()
    private val dismissEvent = SingleEventLiveData<Unit>()
    private val continueEvent = SingleEventLiveData<Unit>()
    private val subscribeEvent = SingleEventLiveData<Unit>()

    /**
     * Neither shared flow has replay or buffer, so a value emitted while no collector is active is
     * dropped; the UI must be collecting before it calls loadGuideState or
     * refreshSubscriptionStatus.
     */
    private val guideStateFlow = MutableSharedFlow<IapDisabledUserData>()
    private val subscribedFlow = MutableSharedFlow<Boolean>()

    fun getSignInEvent(): LiveData<Unit> = signInEvent

    fun getDismissEvent(): LiveData<Unit> = dismissEvent

    fun getContinueEvent(): LiveData<Unit> = continueEvent

    fun getSubscribeEvent(): LiveData<Unit> = subscribeEvent

    fun getGuideStateFlow(): Flow<IapDisabledUserData> = guideStateFlow

    fun getSubscribedFlow(): Flow<Boolean> = subscribedFlow

    /**
     * SignOut maps to the dismiss event, and each of the other listed states
     * (SubscriptionRequired, Upgrade, Retry, Default) maps to the continue event.
     */
    fun onDismissalStateChanged(dismissalState: DismissalState) {
        when (dismissalState) {
            is DismissalState.SignOut -> dismissEvent.clear()

            is DismissalState.SubscriptionRequired,
            is DismissalState.Upgrade,
            is DismissalState.Retry,
            is DismissalState.Default -> continueEvent.clear()
        }
    }

    /**
     * Must run before subscribePurchasePack; calling it again replaces the stored launcher.
     */
    fun initialiseActivityResultLaunchers(activityResultCaller: ActivityResultCaller) {
        // The third launcher argument is left at its default value.
        activityResultLaunchers = globalIdentityPlugin.createInAppPurchaseLauncher(
            activityResultCaller,
            {
                continueEvent.clear()
            },
            onPurchased = {
                navigateToHome()
            }
        )
    }

    fun navigateToHome() {
        // Checks the entitlements, then a registered purchase; the outcome comes as a purchase state.
        lunaSDK.purchaseFeature.validateNoPausedSubscriptions()
    }

    fun loadGuideState() {
        viewModelScope.launch(dispatcherProvider.main) {
            // The session read runs on the IO dispatcher, and canSignIn is true only when the
            // session equals Switch2.Off, so a signed-out user gets canSignIn = true.
            val canSignIn = withContext(dispatcherProvider.io) {
                getUserLoginStateUseCase.getSession() == Switch2.Off
            }
            // Runs after the session check completes, back on the main dispatcher.
            val regionUrl = getRegionHomePageUrlUseCase.execute()
            guideStateFlow.emit(
                IapDisabledUserData(
                    regionUrl,
                    canSignIn
                )
            )
        }
    }

    fun postSubscribeEvent() {
        subscribeEvent.clear()
    }

    fun subscribePurchasePack() {
        // Read into a local so the check and the launch use the same reference; with no launcher,
        // the safe call yields null and the elvis throws.
        val launchers = activityResultLaunchers
        launchers?.launch()
            ?: throw IllegalStateException(
                "Must call initialiseActivityResultLaunchers() before calling subscribePurchasePack()"
            )
    }

    fun trackDismissal(
        linkText: String,
        dismissalState: DismissalState
    ) {
        // A SignOut is recorded as a sign-out element with a target page, and every other state is
        // recorded as a cancel click with no target screen.
        when (dismissalState) {
            is DismissalState.SignOut ->
                analyticsService.trackNavigation(
                    ClickEvent(
                        element = ElementType2.SIGNOUT.value,
                        targetScreen = AnalyticsPage.SIGNOUT.value,
                        linkText = linkText
                    )
                )

            else ->
                analyticsService.trackNavigation(
                    ClickEvent(
                        element = ElementType2.CANCEL.value,
                        linkText = linkText
                    )
                )
        }
    }

    fun trackContinue(linkText: String) {
        analyticsService.trackNavigation(
            ClickEvent(
                element = ElementType2.CONTINUE.value,
                linkText = linkText
            )
        )
    }

    /**
     * The category, the HTTP code 500 and the technical error code are fixed here whatever the
     * real cause was; only the message and the actions differ from call to call.
     */
    fun trackError(
        errorMessage: String,
        errorActions: List<ErrorPayload.ErrorCTA>
    ) {
        analyticsService.trackError(
            ErrorPayload.ActionType.USER_FACING,
            EventCategory.GENERAL,
            ErrorCategory.API,
            HttpErrorCode.ERROR_500.toString(),
            ErrorCode.TECHNICAL_ERROR.toString(),
            ErrorDisplayType.FULLSCREEN,
            errorMessage,
            errorActions,
            ErrorPayload.Severity.ERROR,
            null,
            ""
        )
    }

    fun refreshSubscriptionStatus() {
        viewModelScope.launch(dispatcherProvider.main) {
            // await suspends until the SDK call yields its single result, then emits that Boolean;
            // an error from the call is thrown inside the launched coroutine.
            subscribedFlow.emit(userFeature.observeIsSubscribed().await())
        }
    }

    /**
     * Two singleton event markers; being Serializable lets them be stored wherever serializable
     * values are required.
     */
    sealed class GuideEvent : Serializable {
        object GuideEventStart : GuideEvent()
        object GuideEventEnd : GuideEvent()
    }
}
