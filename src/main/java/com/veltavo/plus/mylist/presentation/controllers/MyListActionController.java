package com.veltavo.plus.mylist.presentation.controllers;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/**
 * Controls the actions when a user wants to add or remove an item to or from their MyList.
 * This is also responsible for when the associated toast should be shown
 * Will prevent continuous requests to add or remove an item by the user if they are clicking on the bookmark button too fast
 */
public interface MyListActionController {

    /**
     * Will set the saved status if required and trigger a toast to appear if applicable
     *
     * @param context - the context in which to do this action. It could be used to get a view
     * associated with it to display the toast
     * @param isSaved - whether the item is currently in the user's MyList
     * @param mediaItemName - the title of what they are saving/removing. It could append to the bottom of the image in the toast above it
     * @param scope - the scope that can be used to launch actions
     */
    public abstract void updateMyListState(
        Context context,
        boolean isSaved,
        boolean isConfirmation,
        boolean isError,
        String mediaItemName,
        CoroutineScope scope);

    /**
     * Will show a toast. The state of current millisecond will determine whether the user has clicked
     * on the icon recently and will prevent from showing a toast too frequently (it will also prevent from showing if another toast is still visible)
     *
     * @param context - the context in which to do this action. It could be used to get a view
     * associated with it to display the toast
     * @param title - the optional image that needs to be shown
     * @param subtitle - the optional title text that will show below the image
     */
    public abstract void showMyListToast(
        Context context,
        String title,
        String subtitle,
        CoroutineScope scope);
}
