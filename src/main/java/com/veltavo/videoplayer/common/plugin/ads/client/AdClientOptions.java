/*
 * Empty interface that declares no methods, so implementers need provide nothing.
 */
package com.veltavo.videoplayer.common.plugin.ads.client;

public interface AdClientOptions {
}
