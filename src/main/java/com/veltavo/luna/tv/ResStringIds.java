/*
 * Holds three string resource ids as constants, each assigned once when the class is initialized.
 */
package com.veltavo.luna.tv;

public final class ResStringIds {

    public static final int stringIdFirst;
    public static final int stringIdSecond;
    public static final int stringIdThird;

    static {
        stringIdFirst = 2131623977;
        stringIdSecond = 2131624236;
        stringIdThird = 2131624345;
    }
}
