package com.veltavo.videoplayer.common.core;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;

import java.util.List;

/**
 * Content source for the player.
 */
public interface Playlist {

    /**
     * Indicates whether there are any items in the playlist.
     *
     * @return True if the playlist is empty.
     */
    boolean isEmpty();

    /**
     * @return The current item.
     */
    MediaItem2 getCurrentItem();

    /**
     * Play a new item.
     *
     * @param item The item to play.
     */
    void playItem(MediaItem2 item, PlaybackTrigger trigger);

    /**
     * Adds a new item.
     *
     * @param item          The item to add.
     * @param currentOffset The offset at which the item is to be added.
     */
    void addItem(MediaItem2 item, int currentOffset);

    /**
     * Inserts the items at positionOffset; callers using the default helper pass -1.
     */
    void addAllItems(List<MediaItem2> items, int positionOffset);

    /**
     * @param trigger describes the trigger for the command
     * @param reason  the reason for moving to the next item
     */
    void playNext(PlaybackTrigger trigger, NextItemReason reason);

    /** Helpers applying the default arguments */
    final class DefaultImpls {
        /**
         * Flag bit 2 marks positionOffset as omitted and sets it to -1, e.g. flags 2 turns any
         * given offset into -1. A non-null obj is rejected.
         */
        public static void addItem(Playlist playlist, MediaItem2 item, int positionOffset, int flags, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addItem");
            }
            if ((flags & 2) != 0) {
                positionOffset = -1;
            }

            playlist.addItem(item, positionOffset);
        }

        /**
         * Same rule as addItem: flag bit 2 sets positionOffset to -1 before delegating; other bits
         * leave the given offset unchanged.
         */
        public static void addAllItems(Playlist playlist, List items, int positionOffset, int flags, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addAllItems");
            }
            if ((flags & 2) != 0) {
                positionOffset = -1;
            }
            playlist.addAllItems(items, positionOffset);
        }

        /**
         * Flag bit 2 means the trigger was omitted, so it defaults to USER; bit 1 has no effect
         * here.
         */
        public static void playItem(Playlist playlist, MediaItem2 item, PlaybackTrigger trigger, int flags, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playItem");
            }
            if ((flags & 2) != 0) {
                trigger = PlaybackTrigger.USER;
            }
            playlist.playItem(item, trigger);
        }

        /**
         * Bit 1 defaults the trigger to USER and bit 2 defaults the reason to UNKNOWN, so flags 3
         * replaces both.
         */
        public static void playNext(Playlist playlist, PlaybackTrigger trigger, NextItemReason reason, int flags, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playNext");
            }
            if ((flags & 1) != 0) {
                trigger = PlaybackTrigger.USER;
            }

            if ((flags & 2) != 0) {
                reason = NextItemReason.UNKNOWN;
            }
            playlist.playNext(trigger, reason);
        }



    }
}
