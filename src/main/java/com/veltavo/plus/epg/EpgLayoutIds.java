/*
 * Layout resource IDs. time_slot_minutes is an integer resource ID, not a count of minutes.
 */
package com.veltavo.plus.epg;

public final class EpgLayoutIds {
    public static final int layoutRes = 2131492883;
    public static final int time_slot_minutes = R.integer.epg_time_slot_minutes;
}
