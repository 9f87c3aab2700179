/*
 * Returns a new media metadata builder on every call, so callers never share builder state.
 */
package com.veltavo.mediasession.metadata;

import android.support.v4.media.MediaMetadataCompat;

public final class MetadataBuilderFactory {
    public final MediaMetadataCompat.Builder createMetadataBuilder() {
        return new MediaMetadataCompat.Builder();
    }
}
