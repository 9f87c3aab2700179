package com.veltavo.videoplayer.common.metadata;

import io.reactivex.t;

public interface MetadataSource {

    /**
     * Emits timed metadata lists as they become available.
     */
    t<TimedMetadataList> getMetadata();
}
