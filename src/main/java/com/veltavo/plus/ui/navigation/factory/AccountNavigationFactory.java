/*
 * Route registered under the name "account" that turns NavigationData into a nav bar item that
 * opens SettingsFragment locally. The route argument is ignored, and the item is returned directly
 * rather than through the continuation.
 */
package com.veltavo.plus.ui.navigation.factory;

import com.veltavo.luna.features.NavigationFeature;
import com.veltavo.luna.templateengine.Route;
import com.veltavo.plus.navigation.domain.models.NavigationData;
import com.veltavo.plus.presentation.fragments.SettingsFragment;

import kotlin.coroutines.Continuation;

public final class AccountNavigationFactory extends Route {
    public AccountNavigationFactory() {
        super("account");
    }

    @Override
    public Object resolveRoute(String route, NavigationData navigationData, Continuation<? super NavigationFeature.MenuItemFactory> continuation) {
        String alias = navigationData.getAlias();
        String sectionTitle = navigationData.getName();
        String title = navigationData.getTitle();
        String accessibilityTitle = navigationData.getAccessibilityTitle();
        // A missing accessibility title becomes an empty string, so the item never receives null
        // in that slot.
        if (accessibilityTitle == null) {
            accessibilityTitle = "";
        }
        String icon = navigationData.getImage();
        byte[] imageBlob = navigationData.getImageBlob();
        // A missing image blob becomes a zero-length array rather than null.
        if (imageBlob == null) {
            imageBlob = new byte[0];
        }
        // The data's alias goes first and its name second; SettingsFragment is the destination,
        // and true and false are fixed flags.
        return new NavigationFeature.LocallyNavigateNavBarItems(alias, sectionTitle, title, accessibilityTitle, icon, SettingsFragment.class, true, imageBlob, false);
    }
}
