/*
 * Bundles the content, ad, ad-break, stream and beacon views that a beacon event reads from.
 */
package com.veltavo.android.events.payloads.interfaces;

public interface IBeaconEventConfig {
    IContent getContent();
    IAd getAd();
    IAdBreak getAdBreak();
    IStream getStream();
    IBeacon getBeacon();
}
