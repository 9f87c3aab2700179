/*
 * Layout ids: itemLayoutRes feeds TerritoryPickerItemBinding, layoutRes feeds
 * TerritoryPickerBinding.
 */
package com.veltavo.plus.territorypicker;

public final class TerritoryPickerIds {
    public static final int itemLayoutRes = 2131624241;
    public static final int layoutRes = 2131623991;
}
