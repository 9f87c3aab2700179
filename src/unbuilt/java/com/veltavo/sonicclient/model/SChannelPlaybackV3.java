package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.p;
import com.github.jasminb.jsonapi.annotations.g;

/**
 * Non-final, unlike the V2 class, so it can be extended further.
 */
@p(ignoreUnknown = true)
@g(value = "channelPlaybackInfo")
public class SChannelPlaybackV3 extends SPlaybackV3 {
}
