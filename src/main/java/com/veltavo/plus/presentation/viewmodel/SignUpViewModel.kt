/*
 * Drives a sign-up form. Email and password text arrive through two subjects, are validated after
 * a pause in typing, and the resulting error strings are copied into formState for the view.
 * Navigation is reported as one-shot events: the purchase state stream posts Next once a purchase
 * completes, and checkPaywall asks the paywall use case and posts Skip, then Close or Back, then
 * Confirm. Every Rx subscription is added to disposables, and each LiveData write is made on the
 * main thread.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldShowPaywallUseCase
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.common.user.domain.usecases.FetchUserStringUseCase
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.models.ScreenEvent
import com.veltavo.plus.presentation.models.SignInState
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.utils.Validator.ProfileNameValidation
import com.veltavo.plus.presentation.viewmodel.utils.ResettableUiEvents
import com.veltavo.plus.presentation.viewmodel.utils.UiEventSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/** ViewModel that provides the form logic and streams for the email and password screen. */
class SignUpViewModel(
    private val lunaSDK: LunaLauncher,
    private val resourceProvider: ResourceProvider,
    private val restorePurchaseDelegate: ResettableUiEvents,
    purchaseErrorResponse: ScopedSession,
    arkoseSiteKeyProvider: ArkoseSiteKeyProvider,
    private val showPaywallUseCase: ShouldShowPaywallUseCase,
    isPaywallDisabledUseCase: IsPaywallDisabledUseCase,
    analyticsService: CompositeAnalyticsTracker,
    private val getUserTerritory: FetchUserStringUseCase,
    private val dispatcherProvider: CoroutineDispatchers
) : AnalyticsViewModel(
    analyticsService
), UiEventSource by restorePurchaseDelegate {

    /** Holds the managed state of [SignInState]. */
    val formState = MutableLiveData<SignInState>()

    /** A broadcast of side-effect driven [ScreenEvent]s that comes in the form of [OneShotEvent]. */
    val navigationEvents = SingleEventLiveData<OneShotEvent<ScreenEvent>>()

    /** Stream of the user's email input. */
    val emailInput = BehaviorSubject.create<String>()

    /** Stream of the user's password input. */
    val passwordInput = BehaviorSubject.create<String>()

    init {
        // Only a Completed state passes the filter, and take(1) ends the stream after the first
        // match, so Next is posted at most once per ViewModel even if Completed repeats.
        lunaSDK.purchaseFeature.getStateObservable()
            .filter(::isSubscriptionExists)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSubscriptionExists(this, it) }
            .addTo(disposables)

        // debounce waits until 1500 ms pass with no new text, so typing "a" then "ab" within a
        // second validates only "ab", 1.5 s after the last keystroke. debounce emits on a
        // background scheduler, so observeOn moves the LiveData write to the main thread.
        emailInput
            .debounce(VALIDATION_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validateEmail(it) }
            .addTo(disposables)

        passwordInput
            .debounce(VALIDATION_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validatePassword(it) }
            .addTo(disposables)

        // This is set before any debounced value can arrive, so the copy calls in the validators
        // find a non-null state. If the state were null, the safe call would leave it null.
        formState.value = SignInState()
    }

    private fun validateEmail(email: String) {
        val validEmail = ProfileNameValidation.isValidEmail(email)
        // Checked in order: a valid address clears the error, an empty string that fails
        // validation gets the empty-field message, and any other failure gets the format message.
        val emailError = if (validEmail) {
            null
        } else if (email.isEmpty()) {
            resourceProvider.getStringResource(R.string.email_empty_error)
        } else {
            resourceProvider.getStringResource(R.string.email_error)
        }
        formState.value = formState.value?.copy(emailError = emailError)
        // Only a non-null error message is sent to analytics. Password errors are not tracked.
        emailError?.let { trackErrorMessage(it) }
    }

    private fun validatePassword(password: String) {
        // Any non-empty password passes, so emptiness is the only error reported here.
        val passwordError = if (password.isNotEmpty()) {
            null
        } else {
            resourceProvider.getStringResource(R.string.password_empty_error)
        }
        formState.value = formState.value?.copy(passwordError = passwordError)
    }

    override fun onCleared() {
        super.onCleared()
        // The same delegate backs this class's UiEventSource members, so its events are cleared
        // along with the ViewModel.
        restorePurchaseDelegate.clear()
    }

    companion object {
        private fun postLoadingFinished(vm: SignUpViewModel) {
            vm.navigationEvents.value =
                OneShotEvent(ScreenEvent.Confirm)
        }

        private fun postLoadingStarted(
            vm: SignUpViewModel,
            it: Disposable?
        ) {
            vm.navigationEvents.value =
                OneShotEvent(ScreenEvent.Skip)
        }

        /**
         * Companion functions have no ViewModel receiver, so the private use case is reached
         * through the passed instance.
         */
        private fun fetchShowPaywall(vm: SignUpViewModel): Single<Boolean> {
            return vm.showPaywallUseCase.shouldShowPaywall()
        }

        private fun onShowPaywallResult(
            vm: SignUpViewModel,
            shouldShowPaywall: Boolean
        ) {
            // true maps to Close. false maps to Back, including the false substituted after a
            // failed check.
            if (shouldShowPaywall) {
                vm.navigationEvents.value =
                    OneShotEvent(ScreenEvent.Close)
            } else {
                vm.navigationEvents.value =
                    OneShotEvent(ScreenEvent.Back)
            }
        }

        private fun isSubscriptionExists(freemiumStatus: PurchaseState): Boolean {
            return freemiumStatus is PurchaseState.Completed
        }

        private fun onSubscriptionExists(vm: SignUpViewModel, freemiumStatus: PurchaseState) {
            vm.navigationEvents.value =
                OneShotEvent(ScreenEvent.Next)
        }

        /**
         * Debounce window in milliseconds, shared by the email and password streams.
         */
        private const val VALIDATION_DELAY = 1500L
    }

    /**
     * Posts Skip when the request starts, then Close or Back from the result, then Confirm once
     * the Single ends. onErrorReturnItem turns any failure into false, so Back is still posted.
     * doOnSubscribe sits below subscribeOn and so runs on the calling thread, which must be the
     * main thread for the LiveData write.
     */
    fun checkPaywall() {
        // defer delays the use case call until subscription, so the call itself is made on the io
        // scheduler.
        Single.defer {
            fetchShowPaywall(
                this@SignUpViewModel
            )
        }
            .onErrorReturnItem(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { postLoadingStarted(this, it) }
            .doFinally { postLoadingFinished(this) }
            .subscribe { shouldShowPaywall ->
                onShowPaywallResult(
                    this,
                    shouldShowPaywall
                )
            }
            .addTo(disposables)
    }
}
