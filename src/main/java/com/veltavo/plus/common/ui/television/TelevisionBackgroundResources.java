/*
 * Holds one integer resource id constant named background.
 */
package com.veltavo.plus.common.ui.television;

public final class TelevisionBackgroundResources {
    public static final int background = 2131165631;
}
