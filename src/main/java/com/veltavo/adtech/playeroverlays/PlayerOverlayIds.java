/*
 * Republishes two Android resource view ids as public static int constants.
 */
package com.veltavo.adtech.playeroverlays;

public final class PlayerOverlayIds {
    static public final int interactiveAdsLayoutId = R.id.interactive_ads;
    static public final int pauseAdLayoutId = R.id.pause_ad;
}
