/*
 * Supplies the current MediaPosition and, for a start and end range, a t of MediaPosition values.
 */
package com.veltavo.adtech.integrations.player.helpers;

import com.veltavo.videoplayer.common.contentmodel.MediaPosition;

import io.reactivex.t;

public interface ContentModelSource {
    MediaPosition getContentModel();
    t<MediaPosition> getContentModelWindow(long start, long end);
}
