/*
 * Declares player lifecycle hooks: initialization with a plugin manager and an Android Lifecycle,
 * an initialized check, key event handling, and clearing the player.
 */
package com.veltavo.presenter;

import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;

import com.veltavo.plugin.PluginManager;

public interface PlayerLifecycle {
    void clearPlayer();

    void handleKeyEvent(KeyEvent keyEvent);

    void initialize(PluginManager component, Lifecycle lifecycle);

    boolean isInitialized();

}
