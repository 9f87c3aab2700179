/*
 * Holds three compile-time int constants, which are inlined wherever dashboard code reads them.
 */
package com.veltavo.plus.compositions.dboard.ui;

public final class DashboardDrawables {
    public static final int firstIcon = 2131231152;
    public static final int secondIcon = 2131231416;
    public static final int thirdIcon = 2131231419;
}
