/*
 * Holds three compile-time int constants for the search bar, which are inlined wherever they are
 * read.
 */
package com.veltavo.plus.compositions.searchbar.ui;

public final class SearchBarStrings {
    public static final int firstString = 2132017462;
    public static final int secondString = 2132018209;
    public static final int thirdString = 2132018211;
}
