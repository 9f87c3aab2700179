/*
 * Constant drawable resource ids for an icon and its selected state.
 */
package com.veltavo.plus.sportsschedule.television;

public final class TelevisionDrawableIds {
    public static final int iconRes = 2131231662;
    public static final int iconSelectedRes = 2131231663;
}
