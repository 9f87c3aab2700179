/*
 * Exposes the toolbar logo width as a read-only StateFlow fed from the reducer's ToolbarState
 * stream, and records a cold-start time for a platform. The width stays 0 until the first state is
 * collected.
 */
package com.veltavo.plus.ui.components.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.plus.analytics.models.AnalyticsEvent
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.viewmodels.state.LogoState
import com.veltavo.plus.presentation.viewmodels.state.ToolbarState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ToolbarLogoViewModel(
    private val analyticsService: CompositeAnalyticsTracker,
    private val toolbarLogoWidthReducer: MviStore<ToolbarState, LogoState>,
    private val dispatcherProvider: CoroutineDispatchers,
) : ViewModel() {

    private val _logoWidth: MutableStateFlow<Int> = MutableStateFlow(0)
    val logoWidth: StateFlow<Int>
        get() = _logoWidth

    init {
        // Collection runs on the main dispatcher for as long as viewModelScope lives, so it stops
        // when the ViewModel is cleared. LogoWidthCollector writes each width into _logoWidth.
        viewModelScope.launch(dispatcherProvider.main) {
            toolbarLogoWidthReducer.state.collect(
                LogoWidthCollector(
                    logoWidth = _logoWidth,
                ),
            )
        }
    }

    fun trackPlatform(platformName: String) {
        // Recording runs on the io dispatcher, off the caller's thread.
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsService.recordStartTime(AnalyticsEvent.DefaultColdStartTime(platformName))
        }
    }
}
