package com.veltavo.adtech.comscore.domain.models;

import com.veltavo.adtech.common.Dims;
import com.veltavo.adtech.common.Duration;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Comscore video content metadata
 *
 * @see ComscoreVideoMetadataDefaults
 */
public interface ComscoreVideoMetadata {
    /**
     * Static access to shared constants such as the default timeout.
     */
    static final CompanionHolder Companion = CompanionHolder.INSTANCE;

    String getAssetId();

    String getAssetName();

    String getProgramId();

    String getSeriesId();

    String getSeasonId();

    /**
     * Length of the asset as a long.
     */
    long getLength();

    Dims getDimensions();

    String getNetworkName();

    Availability getAvailability();

    ContentType getContentType();

    ProgrammingType getProgrammingType();

    ContentDelivery getDelivery();

    String getGenre();

    Map<String, String> getCustomFields();

    static final class CompanionHolder {
        public static final CompanionHolder INSTANCE = new CompanionHolder();

        public final Duration getDefaultTimeout() {
            return DEFAULT_TIMEOUT;
        }

        /**
         * Set once in the static block and shared by all callers.
         */
        public static final Duration DEFAULT_TIMEOUT;

        static {
            // The default timeout is ten minutes.
            DEFAULT_TIMEOUT = new Duration(10L, TimeUnit.MINUTES);
        }
    }

    /**
     * Whether content is delivered on demand or as a linear stream.
     */
    public static enum ContentDelivery {
        ON_DEMAND,
        LINEAR;

        private ContentDelivery() {
        }
    }

    public static enum ProgrammingType {
        FULL_CONTENT_GENERIC,
        PARTIAL_CONTENT_GENERIC,
        FULL_CONTENT_EPISODE,
        PREVIEW_EPISODE;

        private ProgrammingType() {
        }
    }

    public static enum ContentType {
        SHORT_FORM_ON_DEMAND,
        LONG_FORM_ON_DEMAND,
        LIVE;

        private ContentType() {
        }
    }

    public static enum Availability {
        TV_AND_ONLINE,
        EXCLUSIVELY_ONLINE;

        private Availability() {
        }
    }

    /**
     * Default implementations for [ComscoreVideoMetadata].
     */
    static final class ComscoreVideoMetadataDefaults {

        /**
         * Every implementation gets TV_AND_ONLINE unless it overrides; the argument is unused.
         */
        public static Availability getDefaultAvailability(ComscoreVideoMetadata comscoreVideoMetadata) {
            return Availability.TV_AND_ONLINE;
        }

    }
}
