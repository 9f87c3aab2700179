package com.veltavo.adtech.comscore.domain.models;

public interface ComscoreVideoMetadataExtended extends ComscoreVideoMetadata {

    /**
     * Default implementations for [ComscoreVideoMetadataExtended].
     */
    static final class ComscoreVideoMetadataExtendedDefaults {

        /**
         * Delegates so the extended type keeps the same default as the base.
         */
        public static Availability getDefaultAvailability(ComscoreVideoMetadataExtended comscoreVideoMetadata) {
            return ComscoreVideoMetadataDefaults.getDefaultAvailability(comscoreVideoMetadata);
        }

    }
}
