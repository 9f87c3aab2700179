/*
 * Holds the Android array resource id for asset_items as a constant.
 */
package com.veltavo.videoplayer;

public final class ArrayIds {
    public static final int ARRAY_RESOURCE = R.array.asset_items;
}
