/*
 * Maps channelPlaybackInfo resources onto SPlayback and adds no fields of its own.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "channelPlaybackInfo")
public final  class SChannelPlayback extends SPlayback {
}
