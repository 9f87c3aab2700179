/*
 * Builds a WelcomeConfig from the cached features config and the paywall setting, then wraps it in
 * a Single. The values are read when loadWelcomeConfig is called, not when the Single is
 * subscribed. A later cache update is therefore not seen by a Single that was already returned.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import io.reactivex.Single

class WelcomeConfigUseCase(
    private val configCache: ConfigCacheImpl,
    private val isPaywallDisabledUseCase: IsPaywallDisabledUseCase
) {

    /**
     * The browse button is shown only when the paywall is disabled; the sign-up button and
     * promotional copy are always hidden.
     */
    fun loadWelcomeConfig(): Single<WelcomeConfig> {
        // A missing features config, asset block or single asset falls back to an empty string, so
        // no asset field is ever null.
        return Single.just(
            WelcomeConfig(
                backgroundPhonePortrait = configCache.featuresConfig?.welcomePageAssets?.background.orEmpty(),
                backgroundTabletPortrait = configCache.featuresConfig?.welcomePageAssets?.backgroundTablet.orEmpty(),
                backgroundTabletLandscape = configCache.featuresConfig?.welcomePageAssets?.backgroundTabletLandscape.orEmpty(),
                backgroundTelevision = configCache.featuresConfig?.welcomePageAssets?.backgroundTV.orEmpty(),
                logoTrainPhone = configCache.featuresConfig?.welcomePageAssets?.logoTrainPhone.orEmpty(),
                logoTrainTablet = configCache.featuresConfig?.welcomePageAssets?.logoTrainTablet.orEmpty(),
                logoTrainTelevision = configCache.featuresConfig?.welcomePageAssets?.logoTrainTV.orEmpty(),
                showBrowseButton = isPaywallDisabledUseCase.isPaywallDisabled(),
                showSignUpButton = false,
                showPromotionalCopy = false
            )
        )
    }
}
