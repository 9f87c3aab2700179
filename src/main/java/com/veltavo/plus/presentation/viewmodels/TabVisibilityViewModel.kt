/*
 * Holds a tab visibility flag as LiveData and checks whether a tab index can be chosen.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.plus.ui.components.views.tabbedcontent.TabbedContentDetailComponentTV

class TabVisibilityViewModel : ViewModel() {
    private val _visibilityState = MutableLiveData<Boolean>()
    val visibilityState: LiveData<Boolean> get() = _visibilityState

    fun setVisibility(visible: Boolean) {
        _visibilityState.value = visible
    }

    fun isTabIndexValid(index: Int, model: TabbedContentDetailComponentTV.TabbedContentComponentModel): Boolean {
        // For example, with three labels and season 1 selected, index 2 passes, while index 1
        // (already selected) and index 3 (out of range) fail.
        return index != model.selectedSeasonIndex && index != -1 && model.labels.size > index
    }

    companion object
}
