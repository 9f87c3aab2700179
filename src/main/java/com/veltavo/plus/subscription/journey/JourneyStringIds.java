/*
 * Two constant int resource ids, named for a journey message and title.
 */
package com.veltavo.plus.subscription.journey;

public final class JourneyStringIds {
    public static final int messageRes = 2132017694;
    public static final int titleRes = 2132017693;
}
