/*
 * Holds the one layout resource id that TelevisionBinding.inflate inflates.
 */
package com.veltavo.plus.common.ui.television;

public final class TelevisionLayouts {
    public static final int layout = 2131624133;
}
