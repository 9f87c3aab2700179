package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.u0;
import androidx.lifecycle.v0;

import kotlinx.coroutines.q0;

public final class ScopedViewModel extends u0 {
    /**
     * Returns the scope that v0.a derives for this instance.
     */
    public final q0 getViewModelScope() {
        return v0.a(this);
    }
}
