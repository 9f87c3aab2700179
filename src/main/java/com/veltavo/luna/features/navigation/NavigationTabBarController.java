/*
 * Keeps tab bar visibility in an observable value, which hideTabBar sets to false and showTabBar
 * sets to true.
 */
package com.veltavo.luna.features.navigation;

import androidx.lifecycle.LiveData;

import com.veltavo.luna.utils.ObservableValue;

public final class NavigationTabBarController {
    public final ObservableValue<Boolean> tabBarVisible = new ObservableValue<>();

    /**
     * Returns the same object typed as LiveData, whose setValue is not public, so callers using
     * this getter can observe it but cannot change it.
     */
    public final LiveData<Boolean> getTabBarVisible() {
        return this.tabBarVisible;
    }

    public final void hideTabBar() {
        // setValue sets the new value, which is then delivered to
        // observers.
        this.tabBarVisible.setValue(Boolean.valueOf(false));
    }

    public final void showTabBar() {
        this.tabBarVisible.setValue(Boolean.valueOf(true));
    }
}
