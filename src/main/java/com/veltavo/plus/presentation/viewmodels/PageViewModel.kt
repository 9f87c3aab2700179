/*
 * Holds the logic behind a page shell. It forwards toolbar logo widths to an MVI store, emits a
 * home signal when navigation reaches a home route, and resets tracking on retry. The home signal
 * is kept in a private subject and exposed read-only as homeEvents.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.repositories.SessionRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodels.state.LogoState
import com.veltavo.plus.presentation.viewmodels.state.ToolbarState as ToolbarWidthState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch

class PageViewModel(
    analyticsService: CompositeAnalyticsTracker,
    private val toolbarLogoWidthReducer: MviStore<ToolbarWidthState, LogoState>,

    private val dispatcherProvider: CoroutineDispatchers,
    val dboardFeatureConfigRepository: SessionRepository

) : AnalyticsViewModel(analyticsService) {
    private val homeSubject = PublishSubject.create<Unit>()
    private val routeSubject = PublishSubject.create<Unit>()

    /**
     * Exposed as a plain Observable, so subscribers can listen but cannot push events.
     */
    val homeEvents: Observable<Unit> = homeSubject

    /**
     * Public entry to the protected onCleared, for owners that tear this view model down
     * themselves.
     */
    fun clearViewModel() {
        onCleared()
    }

    fun setToolbarLogoWidth(width: Int) {
        // Runs on the default dispatcher inside viewModelScope, so pending dispatches are
        // cancelled when the scope is cleared.
        viewModelScope.launch(dispatcherProvider.default) {
            toolbarLogoWidthReducer.dispatch(LogoState.UpdateLogoWidth(width))
        }
    }

    fun onPageChanged(targetPage: String) {
        // Substring match, so "/home/settings" also emits, while "/Home" does not.
        if (targetPage.contains("/home")) {
            homeSubject.onNext(Unit)
        }
    }

    fun onRetry() {
        // Reports the app state before tracking is reset.
        trackAppState(true)
        resetTracking()
    }

    companion object
}
