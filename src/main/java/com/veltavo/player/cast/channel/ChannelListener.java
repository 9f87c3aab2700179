/*
 * Callback that receives the new CastChannel when the channel changes.
 */
package com.veltavo.player.cast.channel;

public interface ChannelListener {
    public void onChannelChanged(CastChannel channel);
}
