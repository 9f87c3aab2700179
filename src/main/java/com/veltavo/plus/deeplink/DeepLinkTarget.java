package com.veltavo.plus.deeplink;

/**
 * Result of resolving a deep link, with a name and route for navigation.
 */
public interface DeepLinkTarget {
    String getName();

    String getRoute();

    /**
     * When false, callers should not navigate to the route.
     */
    boolean isResolved();
}
