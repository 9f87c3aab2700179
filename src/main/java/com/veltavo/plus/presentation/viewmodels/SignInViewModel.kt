/*
 * Drives a sign-in screen. Text input is validated through debounced Rx streams, and credentials
 * are checked before an Arkose site key is published. The outcome of the Luna login call goes
 * either to success or to one of several error streams, chosen by error type and sonicCode.
 * Results reach the UI through LiveData getters, most backed by SingleEventLiveData, and every Rx
 * subscription is added to the inherited disposables. Restore-purchase UI events come from the
 * injected delegate, which is cleared together with this view model.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.analytics.models.events.ClickEvent
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.user.domain.usecases.FetchUserStringUseCase
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.domain.usecases.GetProfilesUseCase
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.models.ScreenEvent
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.utils.Validator.ProfileNameValidation
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.utils.ResettableUiEvents
import com.veltavo.plus.presentation.viewmodel.utils.UiEventSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class SignInViewModel(
    private val lunaSDK: LunaLauncher,
    private val restorePurchaseViewModelDelegate: ResettableUiEvents,
    purchaseErrorResponse: ScopedSession,
    private val deepLinker: DeepLinker,
    private val getUserProfilesWithPinData: GetProfilesUseCase,
    private val arkoseSiteKeyProvider: ArkoseSiteKeyProvider,
    private val debounceTimeProvider: SignInDebounceTimeProvider,
    private val analyticsService: CompositeAnalyticsTracker,
    private val getUserTerritory: FetchUserStringUseCase,
    private val dispatcherProvider: CoroutineDispatchers
) : AnalyticsViewModel(analyticsService), UiEventSource {

    /**
     * Raw field text from setEmail and setPassword when fromFragment is false. The init block
     * subscribes to these with a debounce.
     */
    private val emailInput = BehaviorSubject.create<String>()
    private val passwordInput = BehaviorSubject.create<String>()

    private val emailValid = SingleEventLiveData<Boolean>()
    private val passwordValid = SingleEventLiveData<Boolean>()
    private val arkoseSiteKey = SingleEventLiveData<String>()

    private val loadingEvents = SingleEventLiveData<Unit>()
    private val loginSuccess = SingleEventLiveData<Boolean>()
    private val unauthorizedErrors = SingleEventLiveData<ErrorEvent>()
    private val unknownUsernameErrors = SingleEventLiveData<ErrorEvent>()
    private val passwordResetErrors = SingleEventLiveData<ErrorEvent>()
    private val generalErrors = SingleEventLiveData<ErrorEvent>()
    private val progressEvents = SingleEventLiveData<Unit>()
    /**
     * Cleared when a purchase completes; no getter here exposes it.
     */
    private val _subscribed = SingleEventLiveData<Unit>()

    /**
     * Plain MutableLiveData that getUserToken hands out still mutable; signIn writes the entered
     * email into it.
     */
    private val userToken = MutableLiveData<String>()
    private val userProfiles = SingleEventLiveData<List<Profile>>()
    private val arkoseTokenErrors = SingleEventLiveData<ErrorEvent>()

    private val overlayVisible = SingleEventLiveData<Boolean>()

    private val signInFinishedEvents = SingleEventLiveData<Unit>()
    private val formEvents = SingleEventLiveData<OneShotEvent<SignInEvent>>()
    /**
     * Each submitForm emits here, and the debounce in init collapses a burst of submits into one
     * validateForm call.
     */
    private val formValidateSubject = BehaviorSubject.create<Unit>()

    init {
        // Only the first Completed purchase state is acted on; take(1) then ends the subscription.
        lunaSDK.purchaseFeature.getStateObservable()
            .filter { it is PurchaseState.Completed }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _subscribed.clear()
            }
            .addTo(disposables)

        // Validation fires only after the field has been quiet for textInputInlineErrorDelay ms.
        // For example, "a", "ab" and "abc" typed within that window validate only "abc". observeOn
        // main is needed because debounce emits on a computation thread, and validateEmail sets
        // LiveData.value.
        emailInput
            .debounce(debounceTimeProvider.textInputInlineErrorDelay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validateEmail(it) }
            .addTo(disposables)

        passwordInput
            .debounce(debounceTimeProvider.textInputInlineErrorDelay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validatePassword(it) }
            .addTo(disposables)

        // Uses the separate form-validation delay rather than the inline-error delay.
        formValidateSubject
            .debounce(debounceTimeProvider.provideFormValidationDelay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validateForm() }
            .addTo(disposables)
    }

    fun getFormEvents(): LiveData<OneShotEvent<SignInEvent>> {
        return formEvents
    }

    fun getArkoseTokenErrors(): LiveData<ErrorEvent> {
        return arkoseTokenErrors
    }

    fun getLoadingEvents(): LiveData<Unit> {
        return loadingEvents
    }

    fun getEmailValid(): LiveData<Boolean> {
        return emailValid
    }

    fun getSignInFinishedEvents(): LiveData<Unit> {
        return signInFinishedEvents
    }

    fun getOverlayVisible(): LiveData<Boolean> {
        return overlayVisible
    }

    fun getArkoseSiteKey(): LiveData<String> {
        return arkoseSiteKey
    }

    fun getPasswordResetErrors(): LiveData<ErrorEvent> {
        return passwordResetErrors
    }

    fun getPasswordValid(): LiveData<Boolean> {
        return passwordValid
    }

    fun getUserProfiles(): LiveData<List<Profile>> {
        return userProfiles
    }

    fun getProgressEvents(): LiveData<Unit> {
        return progressEvents
    }

    fun getGeneralErrors(): LiveData<ErrorEvent> {
        return generalErrors
    }

    fun getLoginSuccess(): LiveData<Boolean> {
        return loginSuccess
    }

    fun getUnauthorizedErrors(): LiveData<ErrorEvent> {
        return unauthorizedErrors
    }

    fun getUnknownUsernameErrors(): LiveData<ErrorEvent> {
        return unknownUsernameErrors
    }

    fun getUserToken(): MutableLiveData<String> {
        return userToken
    }

    fun showLoading() {
        loadingEvents.setValue(Unit)
    }

    /**
     * The request runs on the io scheduler and its result comes back on main. There
     * onSignInSuccess or onSignInError set LiveData, which must happen on the main thread.
     */
    fun signIn(token: String, email: String, password: String) {
        userToken.value = email

        lunaSDK.authFeature.loginWithArkose(
            arkoseSiteKeyProvider.getSiteKey(),
            token,
            email,
            password
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                {
                    onSignInSuccess()
                },
                {
                    onSignInError(it)
                }
            ).addTo(disposables)
    }

    /**
     * Clears the progress event and builds one fullscreen API ErrorEvent from the code and
     * description that the analytics service maps from e. It records a login failure, then routes
     * that same event to exactly one stream.
     */
    fun onSignInError(e: Throwable) {
        progressEvents.clear()

        val purchaseExceptionDetails = analyticsService.mapThrowableToErrorInfo(e)
        val (errorCode, errorDescription) = purchaseExceptionDetails
        val error = ErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            EventCategory.GENERAL,
            ErrorCategory.API,
            errorCode.toString(),
            errorDescription,
            ErrorDisplayType.FULLSCREEN
        )

        analyticsService.trackAuthentication(AuthenticationPayload.ActionType.LOGIN_FAILURE)

        // Branches are checked in order and the error type must match as well. A LunaClientError
        // whose sonicCode is "unauthorized" therefore falls through to generalErrors.
        if (e is LunaError.LunaUnauthenticatedError && e.sonicCode == "unauthorized.username.unknown") {
            unknownUsernameErrors.setValue(error)
        } else if (
            (e is LunaError.LunaUnauthenticatedError) &&
            (e.sonicCode == "unauthorized")
        ) {
            unauthorizedErrors.setValue(error)
        } else if (
            (e is LunaError.LunaUnauthenticatedError) &&
            (e.sonicCode == "password.needs.reset")
        ) {
            passwordResetErrors.setValue(error)
        } else if (
            (e is LunaError.LunaClientError) &&
            (e.sonicCode == "arkose.invalid.token")
        ) {
            arkoseTokenErrors.setValue(error)
        } else if (
            (e is LunaError.LunaUnauthenticatedError) &&
            (e.sonicCode == "access.denied.geoblocked")
        ) {
            // Geoblocking is reported as a form event. The territory lookup runs in viewModelScope
            // on the main dispatcher, so formEvents is set on main, and nothing is set if the view
            // model is cleared first.
            viewModelScope.launch(dispatcherProvider.main) {
                getUserTerritory().apply {
                    when {
                        // Only whether the lookup succeeded matters: success gives GeoBlocked,
                        // failure gives GeoBlockedEmptyTerritory, and both wrap the same error.
                        isSuccess -> {
                            formEvents.value =
                                OneShotEvent(SignInEvent.GeoBlocked(error))
                        }
                        else -> {
                            formEvents.value =
                                OneShotEvent(SignInEvent.GeoBlockedEmptyTerritory(error))
                        }
                    }
                }
            }
        } else {
            // Catch-all for any other error type or code, including a null sonicCode.
            generalErrors.setValue(error)
        }
    }

    /**
     * Records the login before posting true to loginSuccess.
     */
    fun onSignInSuccess() {
        analyticsService.trackAuthentication(AuthenticationPayload.ActionType.LOGIN)
        loginSuccess.setValue(true)
    }

    /**
     * On failure an empty list is posted, so observers always get a value but cannot tell a
     * failure from having no profiles.
     */
    fun loadUserProfiles() {
        getUserProfilesWithPinData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userProfiles.setValue(it) },
                { userProfiles.setValue(listOf()) }
            ).addTo(disposables)
    }

    fun trackValue(value: String) {
        analyticsService.setScreenLocation(value)
    }

    /**
     * Both fields are validated synchronously through fromFragment true, so their values can be
     * read back at once. The site key is published only when both read true; a valid email with an
     * empty password publishes nothing.
     */
    fun validateCredentials(email: String, password: String) {
        setEmail(email, true)
        setPassword(password, true)

        if (emailValid.value == true && passwordValid.value == true) {
            arkoseSiteKey.setValue(arkoseSiteKeyProvider.getSiteKey())
        }
    }

    /**
     * targetScreen defaults to an empty string, not null; only trackSubmitButton passes a null.
     */
    fun trackElementClick(element: String, targetScreen: String? = "", linkText: String = "") {
        analyticsService.trackNavigation(
            ClickEvent(
                element = element,
                targetScreen = targetScreen,
                linkText = linkText
            )
        )
    }
    fun trackSubmitButton(linkText: String) {
        // targetScreen is the current deep-link route name, or null when there is no current
        // route.
        trackElementClick(
            element = ElementType2.SUBMITBUTTON.value,
            targetScreen = deepLinker.currentRoute?.name,
            linkText = linkText
        )
    }

    fun setEmail(email: String, fromFragment: Boolean) {
        // fromFragment true validates immediately, bypassing the debounce; false feeds the
        // debounced stream, so validation waits for a pause in typing.
        when {
            fromFragment -> {
                validateEmail(email)
            }
            !fromFragment -> {
                emailInput.onNext(email)
            }
        }
    }

    fun submitForm() {
        formValidateSubject.onNext(Unit)
    }

    fun setPassword(password: String, fromFragment: Boolean) {
        // Same split as setEmail: immediate validation versus the debounced stream.
        when {
            fromFragment -> {
                validatePassword(password)
            }
            !fromFragment -> {
                passwordInput.onNext(password)
            }
        }
    }

    fun validateEmail(email: String) {
        emailValid.value = ProfileNameValidation.isValidEmail(email)
    }

    fun validateForm() {
        // Reached from the debounced submitForm stream; it clears signInFinishedEvents.
        signInFinishedEvents.clear()
    }

    fun validatePassword(password: String) {
        // Any non-empty password counts as valid, even a single space.
        passwordValid.value = password.isNotEmpty()
    }

    override fun onCleared() {
        // Base clean-up runs first, including the inherited disposables, and then the
        // restore-purchase delegate is cleared.
        super.onCleared()
        restorePurchaseViewModelDelegate.clear()
    }

    fun setOverlayVisible(visible: Boolean) {
        overlayVisible.setValue(visible)
    }
    /**
     * These UiEventSource getters return the delegate's own LiveData, so observers receive the
     * delegate's events directly.
     */
    override fun getDismissEvent(): LiveData<Unit> = restorePurchaseViewModelDelegate.dismissEvent
    override fun getRetryEvent(): LiveData<Unit> = restorePurchaseViewModelDelegate.retryEvent
    override fun getCloseEvent(): LiveData<Unit> = restorePurchaseViewModelDelegate.closeEvent
    override fun getLoadingState(): LiveData<Boolean> = restorePurchaseViewModelDelegate.loadingState
    override fun getErrorEvent(): LiveData<OneShotEvent<ScreenEvent>> = restorePurchaseViewModelDelegate.errorEvent
}
