/*
 * Launches GI, optionally for a content item; the no-argument form passes null.
 */
package com.veltavo.plus.gi.common.launchers;

import com.veltavo.plus.gi.common.ContentItem;

import org.jetbrains.annotations.Nullable;

public interface GiLauncher {
    void launch(@Nullable ContentItem contentItem);

    default void launch() {
        launch(null);
    }
}
