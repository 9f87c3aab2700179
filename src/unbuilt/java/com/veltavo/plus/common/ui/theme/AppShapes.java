/*
 * Builds one Material Shapes object when the class loads from the app theme's small, medium and
 * large shapes, kept in that slot order. Each theme shape passes through the same foundation shape
 * helper, and the theme is read once per slot.
 */
package com.veltavo.plus.common.ui.theme;

import androidx.compose.material.Shapes;

public final class AppShapes {
    public static final Shapes defaultButtonShapes = new Shapes(androidx.compose.foundation.shape.g.c(AppTheme.get().shapes().small()), androidx.compose.foundation.shape.g.c(AppTheme.get().shapes().medium()), androidx.compose.foundation.shape.g.c(AppTheme.get().shapes().large()));

    public static final Shapes getDefaultButtonShapes() {
        return defaultButtonShapes;
    }
}
