/*
 * Lists three card sizes declared smallest to largest, so the ordinal increases with the size.
 */
package com.veltavo.plus.layouts.presentation.models;

public enum CardSize {
        SMALL,
        MEDIUM,
        LARGE,
}
