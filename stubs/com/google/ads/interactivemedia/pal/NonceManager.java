package com.google.ads.interactivemedia.pal;

/**
 * Stand-in for Google PAL's NonceManager (PAL is not served). The stand-in loader never hands one
 * out, so no nonce and no playback signals reach an ad server.
 */
public final class NonceManager {
    private final String nonce;

    NonceManager(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }

    public void sendAdClick() {
    }

    public void sendPlaybackStart() {
    }

    public void sendPlaybackEnd() {
    }
}
