/*
 * Empty marker interface that declares no members and adds no behavior.
 */
package com.veltavo.luna.domain.usecases.featureFlags;

public interface FeatureFlagsMarker {
}
