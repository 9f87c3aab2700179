/*
 * Creates blank click payloads: a video-player payload set to START_CLICK with an empty string,
 * and an interaction payload holding three empty strings and a zero.
 */
package com.veltavo.plus.analytics.domain.usecases.click;

import com.veltavo.android.events.payloads.InteractionClickPayload;
import com.veltavo.android.events.payloads.VideoPlayerPayload;

public final class ClickPayloadFactory {
    public final VideoPlayerPayload createVideoPlayerPayload() {
        return new VideoPlayerPayload(VideoPlayerPayload.ActionType.START_CLICK, "");
    }

    public final InteractionClickPayload createInteractionClickPayload() {
        return new InteractionClickPayload("", "", "", 0);
    }
}
