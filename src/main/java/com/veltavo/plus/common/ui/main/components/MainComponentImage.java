/*
 * Holds one integer resource id constant named image.
 */
package com.veltavo.plus.common.ui.main.components;

public final class MainComponentImage {
    public static final int image = 2131166706;
}
