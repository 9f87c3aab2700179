/*
 * Returns the config repository's isEnabled value under the name isPaywallDisabled, adding no
 * logic of its own.
 */
package com.veltavo.plus.common.config.domain.usecases

import com.veltavo.plus.common.config.data.repositories.ConfigRepository

class IsPaywallDisabledUseCase(private val paywallConfigRepository: ConfigRepository) {
    fun isPaywallDisabled() = paywallConfigRepository.isEnabled()
}
