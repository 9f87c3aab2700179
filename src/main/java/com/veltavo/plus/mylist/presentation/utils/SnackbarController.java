/*
 * Holds a ProfileComponent as the snackbar plus a visibility setter. The no-argument setVisible
 * and DefaultImpls.clear$default both fall back to false.
 */
package com.veltavo.plus.mylist.presentation.utils;

import com.veltavo.plus.common.ui.components.ProfileComponent;

public interface SnackbarController {

    public final class DefaultImpls {
        /**
         * When the lowest bit of mask is set, visible becomes false. A non-null handler throws
         * before setVisible is reached.
         */
        public static void clear$default(SnackbarController snackbarController, boolean visible, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clear");
            }
            if ((mask & 1) != 0) {
                visible = false;
            }
            snackbarController.setVisible(visible);
        }
    }

    void setVisible(boolean visible);

    default void setVisible() {
        setVisible(false);
    }

    ProfileComponent getSnackbar();

    void setSnackbar(ProfileComponent profileComponent);
}
