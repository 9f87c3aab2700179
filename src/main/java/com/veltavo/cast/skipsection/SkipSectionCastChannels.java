/*
 * Holds two shared CastChannel constants, for the skip-intro and skip-recap custom namespaces,
 * each carrying an empty JSON object; the static getters return those same instances.
 */
package com.veltavo.cast.skipsection;

import com.veltavo.player.cast.channel.CastChannel;

public final class SkipSectionCastChannels {
    public static final CastChannel getSkipIntroMessage = new CastChannel("urn:x-cast:com.veltavo.cast.custom.skip-intro", "{}");
    public static final CastChannel getSkipRecapMessage = new CastChannel("urn:x-cast:com.veltavo.cast.custom.skip-recap", "{}");

    public static final CastChannel getSkipIntroMessage() {
        return getSkipIntroMessage;
    }

    public static final CastChannel getSkipRecapMessage() {
        return getSkipRecapMessage;
    }
}
