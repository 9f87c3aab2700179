package com.veltavo.plus.mylist.presentation.interfaces;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/**
 * Generic callback used for external classes to access the result of an action
 */
public interface MyListCallback {
    /**
     * Reports an action outcome together with the scope and context, so the receiver can launch UI
     * work from there.
     */
    public abstract void onResult(boolean isSuccess, Object result, String message, boolean isSaved, CoroutineScope scope, Context context);
}
