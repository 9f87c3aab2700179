package com.veltavo.player.cast.dialog;

import androidx.fragment.app.g;

public interface CastDialogLauncher {
    /**
     * Shows the cast dialog using the given fragment manager.
     */
    void showDialog(g manager);
}
