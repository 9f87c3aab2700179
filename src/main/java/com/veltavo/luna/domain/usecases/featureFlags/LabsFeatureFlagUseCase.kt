/*
 * Holds a PlaceholderRepository, imported under the alias LabsRepository, and implements
 * FeatureFlagsMarker with an empty body.
 */
package com.veltavo.luna.domain.usecases.featureFlags

import com.veltavo.luna.domain.repository.PlaceholderRepository as LabsRepository

class LabsFeatureFlagUseCase(private val labsRepository: LabsRepository) : FeatureFlagsMarker {
}
