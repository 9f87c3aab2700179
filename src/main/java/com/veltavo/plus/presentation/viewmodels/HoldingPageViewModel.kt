/*
 * Reports whether a page should show its holding content: each updateHoldingPage call checks on
 * the IO dispatcher whether the page has a primary hero and emits the answer to
 * holdingPageVisible.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Page
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.utils.PageAliasHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HoldingPageViewModel(
    private val pageHelper: PageAliasHelper,
    private val dispatcherProvider: CoroutineDispatchers
) : ViewModel() {
    /**
     * Has no replay or buffer, so a result emitted while nothing collects is dropped.
     */
    private val holdingPageVisibleFlow = MutableSharedFlow<Boolean>()

    val holdingPageVisible: Flow<Boolean>
        get() = holdingPageVisibleFlow

    fun updateHoldingPage(holdingPage: Page) {
        viewModelScope.launch(dispatcherProvider.io) {
            holdingPageVisibleFlow.emit(pageHelper.hasPrimaryHero(holdingPage))
        }
    }
}
