/*
 * Contract for a UI element that can be shown, hidden and dismissed, exposing title, type, state
 * flags and a callback run on dismissal.
 */
package com.veltavo.plus.common.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ProfileComponent {
    void dismiss();

    String getTitle();

    String getType();

    void hide();

    boolean isDismissible();

    boolean isEnabled();

    boolean isShowing();

    boolean isVisible();

    void setOnDismissListener(Function0<Unit> runOnDismiss);

    void show();
}
