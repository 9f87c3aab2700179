/*
 * Three values for a deep link's routing state: ROUTE, NO_ROUTE, UNDEFINED.
 */
package com.veltavo.plus.deeplink;

public enum DeepLinkStatus {
    ROUTE,
    NO_ROUTE,
    UNDEFINED
}
