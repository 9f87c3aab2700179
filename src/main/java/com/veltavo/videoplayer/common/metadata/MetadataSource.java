/*
 * Exposes lists of timed metadata to subscribers as an RxJava Observable stream.
 */
package com.veltavo.videoplayer.common.metadata;

import io.reactivex.Observable;

public interface MetadataSource {

    Observable<TimedMetadataList> getMetadata();
}
