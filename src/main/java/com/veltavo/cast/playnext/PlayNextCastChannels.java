/*
 * Holds two shared CastChannel constants, one for the next-play and one for the next-cancel custom
 * namespace, each with an empty JSON object as its payload; the static getters return those same
 * instances.
 */
package com.veltavo.cast.playnext;

import com.veltavo.player.cast.channel.CastChannel;

public final class PlayNextCastChannels {
    public static final CastChannel getNextPlayMessage = new CastChannel("urn:x-cast:com.veltavo.cast.custom.next-play", "{}");
    public static final CastChannel getNextCancelMessage = new CastChannel("urn:x-cast:com.veltavo.cast.custom.next-cancel", "{}");

    public static final CastChannel getNextCancelMessage() {
        return getNextCancelMessage;
    }

    public static final CastChannel getNextPlayMessage() {
        return getNextPlayMessage;
    }
}
