package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.u0;

import io.reactivex.disposables.b;

public abstract class DisposableViewModel extends u0 {
    /**
     * One container per instance. Subscriptions added through getDisposables share its lifetime.
     */
    public final b compositeDisposable = new b();

    @Override
    public void r() {
        super.r();
        // Disposes every collected subscription when r runs, after the super call.
        this.compositeDisposable.dispose();
    }

    public final b getDisposables() {
        return this.compositeDisposable;
    }
}
