package com.veltavo.plus.mylist.presentation.controllers;

import androidx.lifecycle.LifecycleOwner;

/**
 * Controller to deal with the lifecycle of screen updates
 */
public interface MyListLifecycleController {

    /**
     * Will store a snapshot of the current [myListLiveData] and observe the [myListLiveData]
     * to update the bookmark state every x milliseconds defined by [msDelay] if required
     *
     * @param lifecycleOwner - the lifecycle owner on which to associate with the observable
     * @param msDelay - the time delay in between checks for updates
     */
    public abstract void observeUpdates(
        LifecycleOwner lifecycleOwner,
        long msDelay);
}
