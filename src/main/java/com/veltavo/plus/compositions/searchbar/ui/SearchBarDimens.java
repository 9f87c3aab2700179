/*
 * Holds one compile-time int constant for the search bar's default dimension.
 */
package com.veltavo.plus.compositions.searchbar.ui;

public final class SearchBarDimens {
    public static final int defaultDimension = 2131165625;
}
