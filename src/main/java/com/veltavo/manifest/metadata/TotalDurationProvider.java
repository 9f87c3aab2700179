/*
 * Computes a duration only for period-timing metadata, by adding its period start to its
 * availability start; any other result gives null.
 */
package com.veltavo.manifest.metadata;

public final class TotalDurationProvider implements DurationProvider {
    @Override
    public Long getDuration(ExoManifestWrapper.MetadataResult element) {
        Long it;
        if (!(element instanceof ExoManifestWrapper.MetadataResult.PeriodTiming)) {
            it = null;
        } else {
            // For example, a period start of 5000 plus an availability start of 1000 yields 6000.
            it = Long.valueOf(((ExoManifestWrapper.MetadataResult.PeriodTiming) element).getPeriodStartMs()
                    + ((ExoManifestWrapper.MetadataResult.PeriodTiming) element).getAvailabilityStartMs());
        }
        return it;
    }
}
