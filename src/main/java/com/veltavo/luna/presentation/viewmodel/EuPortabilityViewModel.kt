package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.core.models.domain.DialogOutcome
import com.veltavo.luna.domain.repository.EuPortabilityRepository

class EuPortabilityViewModel(private val euPortabilityRepository: EuPortabilityRepository) : ViewModel() {
    val completionSignal = MutableLiveData<Unit>()

    /**
     * Loading leaves the repository untouched and sends no signal; Success records a user
     * confirmation and any other completion state records a web error.
     */
    fun handleStatus(status: CompletionState) {
        when (status) {
            is CompletionState.Loading -> {}
            is CompletionState.Success -> recordState(DialogOutcome.UserConfirmed)
            else -> recordState(DialogOutcome.WebError)
        }
    }

    fun recordState(state: DialogOutcome) {
        euPortabilityRepository.setState(state)
        // The signal is sent after the repository write, so observers reacting to it see the new
        // state.
        completionSignal.setValue(Unit)
    }
}
