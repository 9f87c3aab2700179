/*
 * Integer resource ids for the tile background and tile icon.
 */
package com.veltavo.plus.common.ui.main.components;

public final class MainComponentResources {
    public static final int tileBackground = 2131099684;
    public static final int tileIcon = 2131100461;
}
