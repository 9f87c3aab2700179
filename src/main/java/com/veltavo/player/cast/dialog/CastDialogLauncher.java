/*
 * Contract for showing a dialog, using the FragmentActivity passed in as its host.
 */
package com.veltavo.player.cast.dialog;

import androidx.fragment.app.FragmentActivity;

public interface CastDialogLauncher {
    void showDialog(FragmentActivity manager);
}
