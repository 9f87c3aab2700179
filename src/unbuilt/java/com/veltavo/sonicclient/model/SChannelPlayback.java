package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.p;
import com.github.jasminb.jsonapi.annotations.g;

/**
 * Adds only its own JSON:API type name for channel playback; every field comes from SPlayback.
 */
@p(ignoreUnknown = true)
@g(value = "channelPlaybackInfo")
public final  class SChannelPlayback extends SPlayback {
}
