package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.utils.Validator.ProfileNameValidation
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Creates a ViewModel for the Reset Password use cases
 *
 * @param lunaSDK The Luna SDK to be used for the Reset Password API calls
 * @param arkoseSiteKeyProvider The provider for accessing the Arkose site key
 * @param analyticsService The analytics tracker used for tracking events
 */
internal class ResetPasswordViewModel(
    private val lunaSDK: LunaLauncher,
    private val arkoseSiteKeyProvider: ArkoseSiteKeyProvider,
    private val analyticsService: CompositeAnalyticsTracker
) : AnalyticsViewModel(analyticsService) {

    /**
     * Holds a string resource id, not text; the view resolves it.
     */
    private val _errorMessageId = SingleEventLiveData<Int>()
    val errorMessageId: LiveData<Int> get() = _errorMessageId

    private val _emailValidEvent = SingleEventLiveData<Unit>()
    val emailValidEvent: LiveData<Unit> get() = _emailValidEvent

    /**
     * Carries the Arkose site key taken from the provider, not a reset token.
     */
    private val _resetToken = SingleEventLiveData<String>()
    val resetToken: LiveData<String> get() = _resetToken

    private val _resetSuccessEvent = SingleEventLiveData<Unit>()
    val resetSuccessEvent: LiveData<Unit> get() = _resetSuccessEvent

    private val _resetFailureEvent = SingleEventLiveData<Unit>()
    val resetFailureEvent: LiveData<Unit> get() = _resetFailureEvent

    private val _resetCompleteEvent = SingleEventLiveData<Unit>()
    val resetCompleteEvent: LiveData<Unit> get() = _resetCompleteEvent

    /**
     * Tracks the screen view event
     *
     * @param screenLocation The location of the current screen
     */
    fun trackScreenView(screenLocation: String) {
        // Only sets the screen location on the tracker; no event is sent here.
        analyticsService.setScreenLocation(screenLocation = screenLocation)

    }

    /**
     * Resets the password
     *
     * @param email The Email used to reset password
     */
    private fun resetPassword(email: String, token: String) {
        // The request carries the site key and the solved challenge token; results arrive on the
        // main thread and are kept in disposables so they stop when the ViewModel is cleared.
        lunaSDK
            .authFeature
            .requestPasswordReset(
                siteKeyRegAndPwdReset = arkoseSiteKeyProvider.getSiteKey(),
                arkoseToken = token,
                username = email
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::onResetSuccess, ::onResetError)
            .addTo(disposables)
    }

    /**
     * Checks if the email is valid
     *
     * @param email The input given to verify if it is valid email
     * @return Returns true or false depending on the inputted email
     */
    private fun validateEmail(email: String): Boolean {
        val validEmail = ProfileNameValidation.isValidEmail(email)
        // Empty input gets its own message before the validity check, and a valid email emits
        // emailValidEvent as a side effect.
        when {
            email.isEmpty() -> _errorMessageId.setValue(R.string.email_empty_error)
            validEmail -> _emailValidEvent.setValue(Unit)
            else ->  _errorMessageId.setValue(R.string.email_error)
        }
        // Returns the validity result even for empty input, so callers rely on it rather than on
        // the events.
        return validEmail
    }

    /**
     *  Send complete event on reset password success
     */
    fun signalResetSuccess() {
        _resetSuccessEvent.setValue(Unit)
    }

    /**
     * Send post-Arkose reset password request
     * @param token The token received from Arkose, representing a solved challenge.
     * @param email The email address of the account associated with the reset request.
     */
    fun submitPasswordReset(token: String, email: String) {
        resetPassword(email, token)
    }

    /**
     * Session validation flow
     * @param email The input given to verify if it is valid email
     */
    fun submitEmail(email: String) {
        if (validateEmail(email)) {
            // The challenge step starts only after the email passes validation.
            _resetToken.setValue(arkoseSiteKeyProvider.getSiteKey())
        }
    }

    private fun onResetSuccess() {
        // resetCompleteEvent marks the API call finishing; resetSuccessEvent is sent separately
        // through signalResetSuccess.
        _resetCompleteEvent.setValue(Unit)
    }

    private fun onResetError(e: Throwable) {
        // The error is not kept, so the view only learns that the reset failed.
        _resetFailureEvent.setValue(Unit)
    }
}
