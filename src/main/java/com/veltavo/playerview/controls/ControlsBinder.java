/*
 * Attaches control behaviour to a given view through bind, with release as its counterpart.
 */
package com.veltavo.playerview.controls;

import android.view.View;

public interface ControlsBinder {
    void bind(View view);

    void release();
}
