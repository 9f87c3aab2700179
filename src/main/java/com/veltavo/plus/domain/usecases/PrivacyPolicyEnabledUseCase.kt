package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.domain.ConfigLoader

/**
 * Use case to check if privacy policy is enabled in feature config.
 */
class PrivacyPolicyEnabledUseCase(
    private val repository: ConfigLoader
) : IsEnabledUseCase {

    /**
     * A config fetch failure returns a failure; a missing flag returns success(false).
     */
    override suspend operator fun invoke(): Result<Boolean> {
        // This return leaves invoke early, skipping the success wrapper.
        return Result.success(repository.fetchConfig().getOrElse {
            return Result.failure(Exception())
        }.customConfig.run {
            // A null anywhere in this chain compares unequal to true, giving false.
            features?.showPrivacyPolicyText?.enabled
        } == true)
    }
}
