/*
 * Exposes the adtech string resource id as a public constant.
 */
package com.veltavo.adtech;

public final class AdtechResources {
    public static final int resourceId = R.string.adtech;
}
