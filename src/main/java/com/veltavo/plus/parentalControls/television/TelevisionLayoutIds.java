/*
 * Integer layout resource ids that the binding classes' inflate methods pass to LayoutInflater.
 */
package com.veltavo.plus.parentalControls.television;

public final class TelevisionLayoutIds {
    public static final int layoutPinKeypad = 2131624478;
    public static final int layoutPinRequest = 2131623984;
}
