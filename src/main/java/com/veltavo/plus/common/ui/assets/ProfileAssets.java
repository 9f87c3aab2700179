/*
 * Holds one integer drawable resource id named placeholderDrawable.
 */
package com.veltavo.plus.common.ui.assets;

public final class ProfileAssets {
    public static final int placeholderDrawable = 2131231127;
}
