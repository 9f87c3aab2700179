/*
 * Integer drawable resource ids for the badge, left and right icons.
 */
package com.veltavo.plus.common.ui.main.components;

public final class MainComponentIcons {
    public static final int badgeIcon = 2131231695;
    public static final int leftIcon = 2131231088;
    public static final int rightIcon = 2131231157;
}
