package com.veltavo.plus.common.ui.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;

public final class PlusRippleTheme implements RippleTheme {
    public static final PlusRippleTheme INSTANCE = new PlusRippleTheme();

    /**
     * Composer calls must stay balanced: every w group opened here is closed by K before
     * returning.
     */
    @Override
    public long a(Composer composer, int changed) {
        composer.w(1022149957);
        // The ripple color follows the value read from the current composition, so it changes with
        // whatever that local provides.
        long v = composer.m(androidx.compose.material.j.a()).v();
        composer.K();
        return v;
    }

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int changed) {
        // The group opened here must be closed by K before returning.
        composer.w(583788552);
        RippleAlpha defaultRippleAlpha = AppSurface.defaultRippleAlpha();
        composer.K();
        return defaultRippleAlpha;
    }
}
