/*
 * Holds four compile-time int constants; because they are constants, their values are copied into
 * any code that reads them.
 */
package com.veltavo.plus.compositions.dboard.ui;

public final class DashboardStrings {
    public static final int firstString = 2132017392;
    public static final int fourthString = 2132018319;
    public static final int secondString = 2132017461;
    public static final int thirdString = 2132017483;
}
