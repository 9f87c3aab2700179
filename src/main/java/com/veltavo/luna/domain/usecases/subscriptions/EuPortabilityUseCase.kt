/*
 * Exposes the repository's dialog-outcome stream and builds an eligibility check from two
 * repository reads. The status stream is read once, at construction, from the repository passed
 * in, which is not kept as a field. Eligibility zips a boolean flag with a string into one
 * boolean.
 */
package com.veltavo.luna.domain.usecases.subscriptions

import com.veltavo.luna.core.models.domain.DialogOutcome
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.repository.EuPortabilityRepository
import com.veltavo.luna.utils.SingleZipper
import io.reactivex.Single
import io.reactivex.Observable

internal class EuPortabilityUseCase(
    private val sonicRepository: SonicRepository,
    euPortabilityRepository: EuPortabilityRepository,
) {
    val euPortabilityStatus: Observable<DialogOutcome> = euPortabilityRepository.getStateStream()

    /**
     * Example: flag true with an empty string gives true; flag true with any nonempty string gives
     * false, and flag false always gives false.
     */
    fun isEuPortabilityEligible(): Single<Boolean> =
        SingleZipper.zip2(
            sonicRepository.fetchBooleanFlag(),
            sonicRepository.fetchStringOrEmpty(),
            // Eligible only while the flag is on and no verified territory is known
            { isEuV2FlagEnabled: Boolean, userVerifiedTerritory: String ->
                isEuV2FlagEnabled && userVerifiedTerritory.isEmpty()
            },
        )
}
