/*
 * ViewModel base that ties RxJava subscriptions to its lifetime: subclasses add Disposables to the
 * shared CompositeDisposable, and all of them are disposed when the ViewModel is cleared.
 */
package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public abstract class DisposableViewModel extends ViewModel {
    /**
     * One instance per ViewModel; once disposed, a CompositeDisposable immediately disposes
     * anything added to it afterwards.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every collected subscription when onCleared runs, after the super call.
        this.compositeDisposable.dispose();
    }

    public final CompositeDisposable getDisposables() {
        return this.compositeDisposable;
    }
}
