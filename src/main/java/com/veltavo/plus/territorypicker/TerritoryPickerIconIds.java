/*
 * One constant drawable resource id, named for an empty-state icon.
 */
package com.veltavo.plus.territorypicker;

public final class TerritoryPickerIconIds {
    public static final int emptyIconRes = 2131231001;
}
