/*
 * Route named "basic" that maps NavigationData to a nav bar item that navigates remotely to the
 * data's destination page URL. As in the account route, a null accessibility title or image blob
 * is replaced with an empty string or an empty array.
 */
package com.veltavo.plus.ui.navigation.factory;

import com.veltavo.luna.features.NavigationFeature;
import com.veltavo.luna.templateengine.Route;
import com.veltavo.plus.navigation.domain.models.NavigationData;

import kotlin.coroutines.Continuation;

public final class BasicNavigationFactory extends Route {
    public BasicNavigationFactory() {
        super("basic");
    }

    @Override
    public Object resolveRoute(String route, NavigationData navigationData, Continuation<? super NavigationFeature.MenuItemFactory> continuation) {
        // The local names are swapped relative to their getters: alias holds the name and title
        // holds the alias.
        String alias = navigationData.getName();
        String icon = navigationData.getImage();
        String title = navigationData.getAlias();
        String itemTitle = navigationData.getTitle();
        String accessibilityTitle = navigationData.getAccessibilityTitle();
        if (accessibilityTitle == null) {
            accessibilityTitle = "";
        }
        byte[] imageBlob = navigationData.getImageBlob();
        if (imageBlob == null) {
            imageBlob = new byte[0];
        }
        // The destination URL is passed on as-is.
        String destinationPageUrl = navigationData.getDestinationPageUrl();
        // Passing title first and alias second puts the data's alias first and its name second,
        // the same order AccountNavigationFactory uses; true is a fixed flag.
        return new NavigationFeature.RemotelyNavigateNavBarItems(title, alias, itemTitle, accessibilityTitle, icon, destinationPageUrl, true, imageBlob);
    }
}
