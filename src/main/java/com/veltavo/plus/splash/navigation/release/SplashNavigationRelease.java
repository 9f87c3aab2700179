/*
 * Release implementation that always reports splash navigation as disabled.
 */
package com.veltavo.plus.splash.navigation.release;

import com.veltavo.plus.splash.navigation.api.SplashNavigation;

final public class SplashNavigationRelease implements SplashNavigation {

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }
}
