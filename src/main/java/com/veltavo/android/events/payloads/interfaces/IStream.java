/*
 * Stream state: cast and playback type, provider session id, content, and two double positions,
 * one within the content and one within the stream.
 */
package com.veltavo.android.events.payloads.interfaces;

import com.veltavo.android.events.payloads.Content;
import com.veltavo.android.events.payloads.enums.CastType;
import com.veltavo.android.events.payloads.enums.PlaybackType;

public interface IStream {
    CastType getCastType();

    double getContentPosition();

    Content getContent();

    String getStreamProviderSessionId();

    PlaybackType getPlaybackType();

    double getStreamPosition();
}
