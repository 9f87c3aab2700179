/*
 * Chooses a duration provider by numeric media type: DASH gets a total-duration provider, and any
 * other type gets null.
 */
package com.veltavo.manifest.metadata;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;

public final class MetadataProviderFactory {
    public final DurationProvider createProvider(int type) {
        if (type == MediaItem2.MediaType.DASH.getValue()) {
            return new TotalDurationProvider();
        }
        return null;
    }
}
