/*
 * Holds one compile-time int constant for the search bar icon.
 */
package com.veltavo.plus.compositions.searchbar.ui;

public final class SearchBarDrawables {
    public static final int searchIcon = 2131231411;
}
