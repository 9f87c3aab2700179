package com.veltavo.plus.epg;

public final class EpgLayoutIds {
    /**
     * Fixed numeric layout resource id.
     */
    public static final int layoutRes = 2131492883;
}
