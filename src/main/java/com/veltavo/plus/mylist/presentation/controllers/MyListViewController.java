package com.veltavo.plus.mylist.presentation.controllers;

import com.veltavo.plus.common.ui.components.ProfileComponent;

import kotlinx.coroutines.CoroutineScope;

/**
 * Controls the look of the UI or update associated UI elements if required to display when a
 * user action has been clicked.
 */
public interface MyListViewController {
    /**
     * Reset the view
     */
    public abstract void reset();

    /**
     * Supplies the component used to display the toast; it must be set before anything is shown.
     */
    public abstract void setToastView(ProfileComponent profileComponent);

    /**
     * Supplies the coroutine scope the controller launches its work in.
     */
    public abstract void setScope(CoroutineScope scope);

    /**
     * Will hide the view if it is visible. If not then there will be no actions taken
     */
    public abstract void dismiss();
}
