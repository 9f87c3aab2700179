/*
 * Styleable table for ProfileLayout; index constant 0 selects its single attribute entry.
 */
package com.veltavo.plus.common.ui;

public final class ProfileStyleables {
    public static final int ProfileLayout_app_background = 0;
    public static final int[] ProfileLayout = {2130970175};
}
