/*
 * Callback for start, stop and error stages, none taking arguments.
 */
package com.veltavo.adtech.googlepal.adapter;

public interface PalLifecycleListener {

    void onStart();

    void onStop();

    void onError();
}
