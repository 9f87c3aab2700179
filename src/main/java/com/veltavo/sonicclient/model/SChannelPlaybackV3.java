/*
 * Maps channelPlaybackInfo resources onto SPlaybackV3 and adds no fields; unlike SChannelPlayback,
 * this class is not final.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "channelPlaybackInfo")
public class SChannelPlaybackV3 extends SPlaybackV3 {
}
