/*
 * Records a video click with its id, a boxed live flag that may be null, the player action, the
 * playback type and a universal id.
 */
package com.veltavo.plus.analytics.domain.usecases.click;

import com.veltavo.android.events.payloads.VideoPlayerPayload;
import com.veltavo.android.events.payloads.enums.PlaybackType;

public interface ClickEventTracker {
    void trackClick(String videoId, Boolean isLive, VideoPlayerPayload.ActionType actionType, PlaybackType playbackType, String universalId);
}
