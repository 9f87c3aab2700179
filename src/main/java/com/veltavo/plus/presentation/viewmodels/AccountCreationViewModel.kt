/*
 * Backs an account sign-up screen. Email and password edits go through debounced Rx subjects into
 * validators, which update per-field validity and overall form validity as one-shot LiveData
 * events. A valid submit posts the Arkose site key. createAccount then registers through the Luna
 * auth feature and routes each failure to its own error stream by server code. After success, it
 * watches the MVI account state and completes the splash purchase flow once a subscribed account
 * appears, which also unlocks Amazon bundle redemption through purchaseReady.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.AmazonDpBundleOfferActivation
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.config.data.model.AuthConfig
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseTokenUseCase
import com.veltavo.plus.domain.usecases.AuthConfigUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.actions.UiAction
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.states.AccountState
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.utils.Validator.ProfileNameValidation
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.splash.domain.usecases.SplashCompleteUseCase
import com.veltavo.plus.ui.components.utils.ComponentUtils
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AccountCreationViewModel(
    private val lunaSDK: LunaLauncher,
    private val getAuthConfigUseCase: AuthConfigUseCase,
    private val arkoseSiteKeyProvider: ArkoseSiteKeyProvider,
    private val analyticsService: CompositeAnalyticsTracker,
    private val dispatcherProvider: CoroutineDispatchers,
    private val getSelectedPricePlanDescription: GetPurchaseTokenUseCase,
    private val accountStateReducer: MviStore<AccountState, UiAction>,
    private val registerPurchase: SplashCompleteUseCase,
    private val setAmazonDPBundleOfferRedeemed: AmazonDpBundleOfferActivation,
) : AnalyticsViewModel(analyticsService) {
    /**
     * Set only by observeAccountState when the state is CreatedAccount with a valid subscription;
     * until then redeemAmazonBundleOffer does nothing.
     */
    private var purchaseReady: Boolean = false

    /**
     * Carries the price plan description from the purchase-token use case, converted with
     * fromHtml, not an email value.
     */
    private val emailStatus: SingleEventLiveData<String> = SingleEventLiveData()
    private val emailValid: SingleEventLiveData<Boolean> = SingleEventLiveData()
    private val passwordValid: SingleEventLiveData<Boolean> = SingleEventLiveData()
    private val formValid: SingleEventLiveData<Boolean> = SingleEventLiveData()
    /**
     * Receives the site key from the provider, not a challenge token; the token arrives separately
     * as the first argument of createAccount.
     */
    private val arkoseToken: SingleEventLiveData<String?> = SingleEventLiveData()
    private val dismissSignal: SingleEventLiveData<Unit> = SingleEventLiveData()
    private val accountCreated: SingleEventLiveData<Boolean> = SingleEventLiveData()
    private val generalError: SingleEventLiveData<ErrorEvent> = SingleEventLiveData()
    private val invalidPayloadError: SingleEventLiveData<ErrorEvent> = SingleEventLiveData()
    private val passwordComplexityError: SingleEventLiveData<ErrorEvent> = SingleEventLiveData()
    private val breachedPasswordError: SingleEventLiveData<ErrorEvent> = SingleEventLiveData()
    private val arkoseError: SingleEventLiveData<ErrorEvent> = SingleEventLiveData()


    /**
     * Each keystroke is pushed here and validated only after a 1500 ms pause: typing "a" then "ab"
     * within that window validates just "ab".
     */
    private val emailInput = io.reactivex.subjects.BehaviorSubject.create<String>()
    private val passwordInput = io.reactivex.subjects.BehaviorSubject.create<String>()
    private val formValidateSubject = io.reactivex.subjects.BehaviorSubject.create<Unit>()

    /**
     * Stays this default instance until loadAuthConfig finishes, so password checks made earlier
     * use its regex field.
     */
    private var authConfig: AuthConfig = AuthConfig()
    /**
     * Written before the registration request starts, so it also holds the email of a failed
     * attempt.
     */
    private var lastSubmittedEmail: String = ""

    init {
        // observeOn main is needed because validateEmail and validatePassword assign
        // LiveData.value, which must run on the main thread.
        emailInput
                .debounce(TEXT_INPUT_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::validateEmail)
                .addTo(disposables)

        passwordInput
                .debounce(TEXT_INPUT_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::validatePassword)
                .addTo(disposables)

        // Bursts of triggerFormValidation calls collapse into one updateFormValidity after 500 ms
        // of quiet.
        formValidateSubject
                .debounce(FORM_VALIDATE_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateFormValidity()
                }
                .addTo(disposables)

        loadAuthConfig()

        // On failure the description is only logged and emailStatus receives nothing.
        viewModelScope.launch(dispatcherProvider.main) {
            getSelectedPricePlanDescription.execute()
                    .fold(
                            onSuccess = {
                                emailStatus.postValue(ComponentUtils.fromHtml(it))
                            },
                            onFailure = {
                                Timber.e(it)
                            }
                    )
        }
    }

    /**
     * Each call adds another collector that lives as long as viewModelScope, and every matching
     * state it sees calls registerPurchase again.
     */
    fun observeAccountState() {
        viewModelScope.launch {
            accountStateReducer.state.collect {
                if (it is AccountState.CreatedAccount && it.hasValidSubscription) {
                    purchaseReady = true
                    registerPurchase()
                }
            }
        }
    }

    /**
     * Passing true validates synchronously, so emailValid and passwordValid already hold the new
     * results when isFormValid reads them; call this on the main thread.
     */
    fun submitCredentials(email: String, password: String) {
        setEmail(email, true)
        setPassword(password, true)

        if (isFormValid()) {
            sendAccountAnalytics()
            arkoseToken.postValue(arkoseSiteKeyProvider.getSiteKey())
        }
    }

    /**
     * Sends two SET events, one for the email category and one for the password category, both
     * tagged with the current Luna user id.
     */
    fun sendAccountAnalytics() {
        analyticsService.trackAccountEvent(AccountPayload.ActionType.SET, AccountPayload.CategoryType.EMAIL, null, lunaSDK.userFeature.userId, null, null, null, null)
        analyticsService.trackAccountEvent(AccountPayload.ActionType.SET, AccountPayload.CategoryType.PASSWORD, null, lunaSDK.userFeature.userId, null, null, null, null)
    }


    fun getArkoseError(): LiveData<ErrorEvent> = arkoseError

    fun getDismissSignal(): LiveData<Unit> = dismissSignal

    fun getBreachedPasswordError(): LiveData<ErrorEvent> = breachedPasswordError

    fun getPasswordComplexityError(): SingleEventLiveData<ErrorEvent> = passwordComplexityError

    fun getInvalidPayloadError(): LiveData<ErrorEvent> = invalidPayloadError

    fun getGeneralError(): LiveData<ErrorEvent> = generalError

    fun getAccountCreated(): LiveData<Boolean> = accountCreated

    fun getEmailValid(): LiveData<Boolean> = emailValid

    fun getFormValid(): LiveData<Boolean> = formValid

    fun getArkoseToken(): LiveData<String?> = arkoseToken

    fun getPasswordValid(): LiveData<Boolean> = passwordValid

    fun getEmailStatus(): LiveData<String> = emailStatus

    fun getLastSubmittedEmail(): String = lastSubmittedEmail

    /**
     * Reason codes other than the two listed post nothing, so the UI gets no event for them.
     */
    fun emitPasswordError(it: LunaError.LunaClientError, errorEvent: ErrorEvent) {
        when (it.reasonCode) {
            "breached.password" -> breachedPasswordError.postValue(errorEvent)
            "complexity.not.met" -> passwordComplexityError.postValue(errorEvent)
        }
    }

    /**
     * With the flag true both fields must be valid; with it false or null only the email counts,
     * so a valid email with an invalid password still passes.
     */
    private fun isFormValid(): Boolean = if (FeatureFlags.tertiaryFlag == true) {
        emailValid.value == true && passwordValid.value == true
    } else {
        emailValid.value == true
    }

    fun signalDismiss() {
        dismissSignal.postValue(Unit)
    }

    /**
     * subscribeOn runs the request on the IO scheduler wherever it sits in the chain, while
     * observeOn delivers both callbacks on the main thread.
     */
    fun createAccount(token: String, email: String, password: String) {
        lastSubmittedEmail = email
        val createAccountCall = lunaSDK
            .authFeature
            .registerWithArkose(
                arkoseSiteKeyProvider.getSiteKey(),
                token,
                email,
                password
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ onCreateAccountSuccess() }, { onCreateAccountError(it) })
        createAccountCall.addTo(disposables)
    }

    fun setAuthConfig(conf: AuthConfig) {
        authConfig = conf
    }

    /**
     * The error event is built once and sent to exactly one stream. Non-client errors and
     * unmatched codes go to generalError. "invalid.password" without a reason code counts as
     * breached. A reason code that emitPasswordError does not recognise posts nothing.
     */
    private fun onCreateAccountError(throwable: Throwable) {
        val pair = analyticsService.mapThrowableToErrorInfo(throwable)
        val (errorCode, errorMessage) = pair
        val analyticsErrorEvent = ErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            EventCategory.GENERAL,
            ErrorCategory.API,
            errorCode = errorCode.toString(),
            errorName = errorMessage,
            display = ErrorDisplayType.FULLSCREEN
        )
        val isClientError = throwable is LunaError.LunaClientError
        if (isClientError && (throwable as LunaError.LunaClientError).sonicCode == "invalid.payload") {
            invalidPayloadError.postValue(analyticsErrorEvent)
        } else if (isClientError &&
            (throwable as LunaError.LunaClientError).sonicCode == "invalid.password"
        ) {
            if (throwable.reasonCode != null) {
                emitPasswordError(throwable, analyticsErrorEvent)
            } else {
                breachedPasswordError.postValue(analyticsErrorEvent)
            }
        } else if (isClientError && (throwable as LunaError.LunaClientError).sonicCode == "arkose.invalid.token") {
            arkoseError.postValue(analyticsErrorEvent)
        } else {
            generalError.postValue(analyticsErrorEvent)
        }
    }

    /**
     * State observation starts only here, so purchase registration cannot begin before an account
     * has been created in this ViewModel.
     */
    private fun onCreateAccountSuccess() {
        analyticsService.trackAccountEvent(AccountPayload.ActionType.REGISTER, AccountPayload.CategoryType.ACCOUNT, null, lunaSDK.userFeature.userId, null, null, null, null)
        accountCreated.postValue(true)
        observeAccountState()
    }

    /**
     * purchaseReady is read on the default dispatcher at the moment the coroutine runs, not when
     * this method is called.
     */
    fun redeemAmazonBundleOffer() {
        viewModelScope.launch(dispatcherProvider.default) {
            if (purchaseReady) {
                setAmazonDPBundleOfferRedeemed.execute()
            }
        }
    }

    /**
     * Dispatches DismissAction to the shared account store instead of changing any local LiveData.
     */
    fun sendResetAction() {
        viewModelScope.launch(dispatcherProvider.default) {
            accountStateReducer.dispatch(UiAction.DismissAction)
        }
    }

    /**
     * A load error is only logged, leaving authConfig at whatever value it held before.
     */
    fun loadAuthConfig() {
        getAuthConfigUseCase.getAuthConfig()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { conf -> setAuthConfig(conf) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
    }

    /**
     * Launched in viewModelScope without a dispatcher, so it starts on the main dispatcher that
     * scope uses.
     */
    fun registerPurchase() {
        viewModelScope.launch {
            registerPurchase.completeSplash()
        }
    }


    /**
     * True checks the email now; false queues it in the debounced stream used for live typing.
     */
    fun setEmail(email: String, immediateValidate: Boolean) {
        if (immediateValidate) {
            validateEmail(email)
        } else {
            if (!immediateValidate) {
                emailInput.onNext(email)
            }
        }
    }

    fun triggerFormValidation() {
        formValidateSubject.onNext(Unit)
    }

    /**
     * Same routing as setEmail: true validates now, false goes through the 1500 ms debounced
     * stream.
     */
    fun setPassword(password: String, immediateValidate: Boolean) {
        if (immediateValidate) {
            validatePassword(password)
        } else {
            if (!immediateValidate) {
                passwordInput.onNext(password)
            }
        }
    }

    private fun validateEmail(email: String) {
        // Direct assignment updates emailValid immediately, which is what lets submitCredentials
        // read it on the next line.
        emailValid.value = ProfileNameValidation.isValidEmail(email)
        updateFormValidity()
    }

    /**
     * postValue delivers formValid on a later main-thread pass, unlike the field flags, which are
     * set directly.
     */
    fun updateFormValidity() {
        formValid.postValue(isFormValid())
    }

    private fun validatePassword(password: String) {
        // A non-empty passwordRegexAndroid from the loaded config replaces the built-in password
        // rule entirely.
        passwordValid.value = if (authConfig.passwordRegexAndroid.isNotEmpty()) {
            ProfileNameValidation.matchesRegex(authConfig.passwordRegexAndroid, password)
        } else {
            ProfileNameValidation.isValidPassword(password)
        }
        updateFormValidity()
    }

    companion object {
        /**
         * Both values are in milliseconds, as passed to debounce with TimeUnit.MILLISECONDS.
         */
        const val TEXT_INPUT_DEBOUNCE_TIME = 1500L
        const val FORM_VALIDATE_DEBOUNCE_TIME = 500L
    }
}
