package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as c0
import com.veltavo.luna.core.models.domain.DialogOutcome
import com.veltavo.luna.domain.repository.EuPortabilityRepository

class EuPortabilityViewModel(private val euPortabilityRepository: EuPortabilityRepository) : ViewModel() {
    val completionSignal = c0<Unit>()

    /**
     * Only Loading and Success are recorded; any other completion state leaves the repository
     * untouched and sends no signal.
     */
    fun handleStatus(status: CompletionState) {
        when (status) {
            is CompletionState.Loading -> recordState(DialogOutcome.UserConfirmed)
            is CompletionState.Success -> recordState(DialogOutcome.WebError)
            else -> {}
        }
    }

    fun recordState(state: DialogOutcome) {
        euPortabilityRepository.setState(state)
        // The signal is sent after the repository write, so observers reacting to it see the new
        // state.
        completionSignal.setValue(Unit)
    }
}
