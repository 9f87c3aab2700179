package com.veltavo.luna.features

import com.veltavo.luna.domain.usecases.featureFlags.FeatureFlagsMarker

/**
 * Every marker call is forwarded to the injected use case through Kotlin delegation.
 */
class FeatureFlagsFeature(
    getFeatureFlagsUseCase: FeatureFlagsMarker
) : BaseFeature<Unit>(), FeatureFlagsMarker by getFeatureFlagsUseCase {
    private val featureFlagsUseCase: FeatureFlagsMarker = getFeatureFlagsUseCase

    /**
     * Initialized at construction, so config is never read unset.
     */
    init {
        initialize(Unit)
    }

    /** Whether the flags are on: the SDK start switches them on, the player preferences read them. */
    var isEnabled: Boolean = false
}
