/*
 * Two constant string resource ids, for a title and a subtitle.
 */
package com.veltavo.plus.sportsschedule.television;

public final class TelevisionStringIds {
    public static final int subtitleRes = 2131100547;
    public static final int titleRes = 2131100466;
}
