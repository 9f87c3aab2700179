/*
 * ViewModel exposing its androidx viewModelScope, a coroutine scope that is cancelled when the
 * ViewModel is cleared.
 */
package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class ScopedViewModel extends ViewModel {
    public final CoroutineScope getViewModelScope() {
        return ViewModelKt.getViewModelScope(this);
    }
}
