/*
 * Publishes whether the browse feature flag is enabled as a NavigationState. The state starts as
 * Empty and becomes Content once the coroutine launched from init runs on the main dispatcher.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.providers.FeatureFlag
import com.veltavo.plus.presentation.viewmodel.model.NavigationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

public class OpenBrowseViewModel(
    private val openBrowseProvider: FeatureFlag,
    private val dispatcherProvider: CoroutineDispatchers
) : BaseViewModel() {
    val state: MutableStateFlow<NavigationState> = MutableStateFlow(NavigationState.Empty)

    init {
        publishBrowseState()
    }

    private fun publishBrowseState() {
        viewModelScope.launch(dispatcherProvider.getMain()) {
            // The flag is read only once, at construction, so later changes to isEnabled() are not
            // reflected in state.
            state.emit(NavigationState.Content(openBrowseProvider.isEnabled()))
        }
    }
}
