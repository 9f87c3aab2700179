package com.veltavo.player.cast.command;

import com.veltavo.player.cast.data.CastContentData;

/**
 * Controls the commands for a Cast device.
 */
public interface CastCommandController {

    /**
     * Play the content.
     */
    void play();

    /**
     * Check if the player is connected.
     *
     * @return True if the player is connected.
     */
    boolean isConnected();

    /**
     * Check if the player is loading.
     *
     * @return True if the player is loading.
     */
    boolean isLoading();

    /**
     * Check if the player is playing an ad.
     *
     * @return True if the player is playing an ad.
     */
    boolean isPlayingAd();

    /**
     * Load the content data.
     *
     * @param data The content data to load.
     */
    void load(CastContentData data);

    /**
     * Pause the content.
     */
    void pause();

    /**
     * Seek to the position.
     *
     * @param position The position to seek to.
     */
    void seekTo(long position);

    /**
     * Stop.
     */
    void stop();
}
