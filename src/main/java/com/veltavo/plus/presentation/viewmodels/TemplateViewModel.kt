/*
 * Backs a form that validates a field, supplies an Arkose site key and submits a token with an
 * email to request a password reset. validateField stores accepted input and posts the result.
 * emitArkoseSiteKey publishes the key only for a true argument. submitToken sends the key, token
 * and email through the auth feature and maps failures to an invalid-token or a generic Arkose
 * error event. The analytics screen location is passed straight to the tracker.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.utils.InputValidation.ProfileNameValidation
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TemplateViewModel(
    private val lunaSDK: LunaLauncher,
    private val arkoseSiteKeyProvider: ArkoseSiteKeyProvider,
    private val analyticsService: CompositeAnalyticsTracker,
) : AnalyticsViewModel(analyticsService) {

    private val validationResultData = MutableLiveData<Boolean>()
    private val submitSuccessSubject = SingleEventLiveData<Unit>()
    private val arkoseErrorSubject = SingleEventLiveData<Unit>()
    private val arkoseInvalidTokenSubject = SingleEventLiveData<Unit>()
    val arkoseInvalidTokenEvent : LiveData<Unit>
        get() = arkoseInvalidTokenSubject
    private val arkoseSiteKeySubject = SingleEventLiveData<String>()
    private val resetArkoseSubject = SingleEventLiveData<Unit>()
    val resetArkoseEvent : LiveData<Unit>
        get() = resetArkoseSubject

    /**
     * Holds the last input that passed validation; a failing input leaves the previous value in
     * place.
     */
    var validatedField: String = ""
    val arkoseSiteKey: LiveData<String>
        get() = arkoseSiteKeySubject
    val arkoseErrorEvent: LiveData<Unit>
        get() = arkoseErrorSubject
    val submitSuccessEvent: LiveData<Unit>
        get() = submitSuccessSubject
    val validationResult: LiveData<Boolean>
        get() = validationResultData

    fun updateScreenLocation(screenLocation: String){
        analyticsService.setScreenLocation(screenLocation)
    }

    fun validateField(field: String, inputValidator : ProfileNameValidation) {
        inputValidator.isValid(field).let { isValid ->
            if (isValid) {
                validatedField = field
            }
            // The field is set right away, while postValue delivers the result later on the main
            // thread, so callers need not be on it.
            validationResultData.postValue(isValid)
        }
    }

    fun emitArkoseSiteKey(isValid: Boolean) {
        // False publishes nothing, so an invalid form fires no site key event.
        if (isValid) {
            arkoseSiteKeySubject.setValue(arkoseSiteKeyProvider.getSiteKey())
        }
    }

    fun resetArkose() {
        resetArkoseSubject.setValue(Unit)
    }

    fun submitToken(token: String, email: String) {
        // The site key is fetched from the provider again rather than read from arkoseSiteKey.
        lunaSDK.authFeature.requestPasswordReset(arkoseSiteKeyProvider.getSiteKey(), token, email)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { submitSuccessSubject.clear() },
                { handleArkoseError(it) }
            ).addTo(disposables)
    }

    private fun handleArkoseError(throwable: Throwable) {
        // Only a LunaClientError whose sonicCode equals ERROR_CODE_INVALID_TOKEN goes to the
        // invalid-token channel. Any other client error, or any other throwable such as a network
        // exception, goes to the generic Arkose error channel.
        if (throwable is LunaError.LunaClientError) {
            if (throwable.sonicCode == ERROR_CODE_INVALID_TOKEN) {
                arkoseInvalidTokenSubject.clear()
            } else {
                arkoseErrorSubject.clear()
            }
        } else {
            arkoseErrorSubject.clear()
        }
    }

    companion object {
        /**
         * Matched against LunaClientError.sonicCode to pick out a rejected token.
         */
        const val ERROR_CODE_INVALID_TOKEN = "arkose.invalid.token"
    }
}
