/*
 * Collects a four-digit PIN one character at a time and passes it with the stored profile id to
 * the profile update use case once every slot holds a digit. Progress goes out through two flows.
 * The events state flow starts at PinEntryStarted and gets a separate event for each slot filled
 * or emptied, plus events around validation. The UI state shared flow carries Locked on success
 * and Unlocked from onClear. onPinEntered should run before the fourth digit, since submission
 * reads profileId when its coroutine starts.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.common.config.urls.domain.usecases.GetHelpUrlUseCase
import com.veltavo.plus.common.config.urls.domain.usecases.UrlMapperUseCase
import com.veltavo.plus.common.profile.domain.models.ProfileException
import com.veltavo.plus.common.profile.domain.usecases.ProfileUpdateUseCase
import com.veltavo.plus.domain.error.DomainError
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinRequestEvent
import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinRequestState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class RequestPinViewModel2 constructor(
    private val dispatcherProvider: CoroutineDispatchers,
    private val switchProfile: ProfileUpdateUseCase,
    private val getShortManageProfileUrl: GetHelpUrlUseCase,
    private val getManageProfileUrl: UrlMapperUseCase,
) : RequestPinViewModel() {

    /**
     * There is no replay, so collectors see only states emitted after they subscribe.
     */
    private val uiStateFlow = MutableSharedFlow<PinRequestState>()

    /**
     * As a state flow it keeps only the latest event, so quick back-to-back assignments can reach
     * a slow collector as just the last one.
     */
    private val eventsFlow = MutableStateFlow<PinRequestEvent>(
        value = PinRequestEvent.PinEntryStarted
    )

    init {
        viewModelScope.launch(dispatcherProvider.main) {
            // A failed URL lookup is only logged, and the current event stays as it is.
            getShortManageProfileUrl.execute().onSuccess {
                eventsFlow.emit(
                    PinRequestEvent.DisplayManageProfilesUrl(url = it)
                )
            }.onFailure {
                Timber.e(it)
            }
        }
    }

    /**
     * This is empty until onPinEntered sets it.
     */
    var profileId: String = ""
        private set

    override fun getUiState(): MutableSharedFlow<PinRequestState> = uiStateFlow

    override fun getEvents(): MutableStateFlow<PinRequestEvent> = eventsFlow

    // '-' marks a digit slot that has not been entered yet
    private val pinDigits = Array(4) {
        '-'
    }

    /**
     * Only call errors change the event: InvalidPin closes the request, and any other wrapped
     * error resets it. Other throwables keep PinRequestLocked, which onPinValidated sets just
     * before this.
     */
    private fun mapErrorToState(error: Throwable) {
        when (error) {
            is DomainError.CallError -> {
                eventsFlow.value = when (error.error) {
                    is ProfileException.InvalidPin -> PinRequestEvent.PinRequestClosed
                    else -> PinRequestEvent.PinRequestReset
                }
            }

            else -> {
                // no op
            }
        }
    }

    private suspend fun onPinValidated(result: Result<Unit>) {
        result.fold(
            onSuccess = {
                uiStateFlow.emit(PinRequestState.Locked)
            },
            onFailure = {
                clearPin()
                eventsFlow.value = PinRequestEvent.PinRequestLocked
                mapErrorToState(it)
                Timber.e(it, "Pin validation failed")
            },
        )
    }

    /**
     * index is the slot being emptied, 0 to 3; any other value emits nothing.
     */
    private fun notifyDigitRemoved(index: Int) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (index) {
                0 -> eventsFlow.value = PinRequestEvent.PinRequestSent
                1 -> eventsFlow.value = PinRequestEvent.PinRequestRetried
                2 -> eventsFlow.value = PinRequestEvent.PinRequestCancelled
                3 -> eventsFlow.value = PinRequestEvent.PinRequestOpened
            }
        }
    }

    private fun clearPin() {
        for (i in pinDigits.indices) {
            pinDigits[i] = '-'
        }
    }

    /**
     * index is the slot just filled; for example, the third digit gives index 2 and
     * PinEntryCleared.
     */
    private fun notifyDigitAdded(index: Int) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (index) {
                0 -> eventsFlow.value = PinRequestEvent.PinEntrySucceeded
                1 -> eventsFlow.value = PinRequestEvent.PinEntryFailed
                2 -> eventsFlow.value = PinRequestEvent.PinEntryCleared
                3 -> eventsFlow.value = PinRequestEvent.PinEntryDismissed
            }
        }
    }

    private fun submitPin(pin: String) {
        viewModelScope.launch(dispatcherProvider.main) {

            // This is set before the suspending update, so observers see it while validation runs.
            eventsFlow.value = PinRequestEvent.PinRequestTimedOut
            val pinValidationResult = switchProfile.updateProfile(profileId, pin)
            onPinValidated(pinValidationResult)
        }
    }

    override fun onPinEntered(profileId: String) {
        this.profileId = profileId
    }

    override fun onDigitEntered(digit: Char) {
        // Digit entry only writes the first free slot and removal only clears the last digit, so
        // digits always form a prefix and their count is the next free index.
        val pinSize = pinDigits.count {
            it.isDigit()
        }
        // With all four slots full, further digits are ignored.
        if (pinSize < pinDigits.size) {
            pinDigits[pinSize] = digit
            notifyDigitAdded(pinSize)
            // For example, after 1, 2, 3 the count is 3, digit 4 fills slot 3 and emits
            // PinEntryDismissed, and then "1234" is submitted.
            if (pinDigits.all { it.isDigit() }) {
                val pin = pinDigits.joinToString("")
                submitPin(pin)
            }
        }
    }

    override fun onSubmit() {
        // Acts as a backspace: with slots "12--" the last digit is at index 1, which emits
        // PinRequestRetried and is cleared. With no digits entered, nothing happens.
        pinDigits.withIndex().findLast { (_, digit) ->
            digit.isDigit()
        }?.let { (index, _) ->
            notifyDigitRemoved(index)
            pinDigits[index] = '-'
        }
    }

    override fun onClear() {
        // Only Unlocked is emitted; the digit slots and profileId stay unchanged.
        viewModelScope.launch(dispatcherProvider.main) {
            uiStateFlow.emit(PinRequestState.Unlocked)
        }
    }

    private companion object
}
