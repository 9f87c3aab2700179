/*
 * Two integer style resource ids held as compile-time constants.
 */
package com.veltavo.plus.parentalControls.television;

public final class TelevisionStyleIds {
    public static final int styleTitleText = 2132017650;
    public static final int styleBodyText = 2132018172;
}
