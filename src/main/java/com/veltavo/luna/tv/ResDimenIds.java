/*
 * Holds two int constants for dimension resources; the static block assigns them, so they are read
 * at run time.
 */
package com.veltavo.luna.tv;

public final class ResDimenIds {

    public static final int dimenStartId;
    public static final int dimenEndId;

    static {
        dimenStartId = 2131166745;
        dimenEndId = 2131166746;
    }
}
