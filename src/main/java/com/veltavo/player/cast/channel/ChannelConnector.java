/*
 * Contract for connecting a given CastChannel to a Google Cast device.
 */
package com.veltavo.player.cast.channel;

import com.google.android.gms.cast.CastDevice;

public interface ChannelConnector {
    void connect(CastDevice device, CastChannel channel);
}
