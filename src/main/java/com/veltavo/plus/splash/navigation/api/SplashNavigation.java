/*
 * Flag interface telling callers whether splash navigation is enabled.
 */
package com.veltavo.plus.splash.navigation.api;

public interface SplashNavigation {

    boolean isNavigationEnabled();
}
