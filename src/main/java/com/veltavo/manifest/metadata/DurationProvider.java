/*
 * Contract for deriving a nullable Long duration from a manifest metadata result.
 */
package com.veltavo.manifest.metadata;

public interface DurationProvider {
    Long getDuration(ExoManifestWrapper.MetadataResult metadataResult);
}
