/*
 * Validates a replacement email typed by the user and exposes an auth configuration. Text pushed
 * into emailInput is debounced and validated on the main thread. Each validation sets isEmailValid
 * and then derives isSubmitEnabled from it. The auth config flow starts from a default AuthConfig
 * and is replaced once the use case returns.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.usecases.AuthConfig
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.utils.ProfileNameValidation
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EmailInputViewModel(
    private val userFeature: UserFeature,
    private val authConfigUseCase: GetAuthConfigUseCase,
    analyticsService: CompositeAnalyticsTracker,
    private val dispatcherProvider: CoroutineDispatchers
) : AnalyticsViewModel(analyticsService) {

    val emailInput: PublishSubject<String> = PublishSubject.create()
    val isEmailValid = SingleEventLiveData<Boolean>()
    val isSubmitEnabled = SingleEventLiveData<Boolean>()
    private val mutableState = MutableStateFlow(AuthConfig())
    val state: Flow<AuthConfig> = mutableState

    init {
        viewModelScope.launch(dispatcherProvider.getMain()) {
            mutableState.emit(authConfigUseCase.getAuthConfig() )
        }
        // Only a value followed by 1500 ms with no new input reaches validateEmail, so fast typing
        // is validated once.
        emailInput
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::validateEmail)
            .addTo(disposables)
    }

    fun getEmail() = userFeature.getUserEmail()

    fun validateEmail(newEmail: String) {
        isEmailValid.value = when {
            getEmail().equals(newEmail, ignoreCase = true) -> false
            else -> ProfileNameValidation.isValid(newEmail)
        }
        updateSubmitEnabled(newEmail)
    }

    /**
     * Reads isEmailValid rather than the argument, so it must run after that value is set. A null
     * value counts as disabled.
     */
    fun updateSubmitEnabled(email: String?) {
        isSubmitEnabled.value = isEmailValid.value == true
    }

    companion object

}
