package com.veltavo.adtech.nielsen.dcr.domain;

import com.veltavo.adtech.core.models.ads.AdBreak;

public interface NielsenDcrMessage extends NielsenPlaybackEvent {

    /**
     * Each constant carries the lower-case string given in its constructor, read through value or
     * getValue().
     */
    enum AssetType {
        CONTENT("content"),
        AD("ad");

        public final String value;

        AssetType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * PLAYHEAD, COMPLETE and DELETE map to "playhead", "complete" and "delete".
     */
    enum EventType2 {
        PLAYHEAD("playhead"),
        COMPLETE("complete"),
        DELETE("delete");

        public final String value;

        EventType2(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    interface NielsenMetadata {

        String getAssetType();

        String getChannelName();

        String getCustomerId();

        boolean isLive();
    }

    interface NielsenAdMetadata {

        String getAssetId();

        AdBreak.AdBreakType getAdBeacon();
    }

    interface NielsenContentMetadata {

        final class ContentMetadataHelper {
            public static String getContentType(NielsenContentMetadata item) {
                // Always "content", whatever item is passed.
                return "content";
            }
        }

        /**
         * Delivery types map to the numeric strings "1" and "2" rather than to their names.
         */
        enum DeliveryType {
            LINEAR("1"),
            DYNAMIC_AD_INSERTION("2");

            public final String value;

            DeliveryType(String value) {
                this.value = value;
            }

            public final String getValue() {
                return this.value;
            }
        }
    }
}
