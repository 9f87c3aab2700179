/*
 * Empty interface that declares no methods, so implementers need provide nothing.
 */
package com.veltavo.videoplayer.common.playbackinfo.capabilities;

public interface PlaybackCapability {
}
