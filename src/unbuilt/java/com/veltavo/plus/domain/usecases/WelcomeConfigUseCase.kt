package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import io.reactivex.Single

class WelcomeConfigUseCase(
    private val configCache: ConfigCacheImpl,
    private val isPaywallDisabledUseCase: IsPaywallDisabledUseCase
) {

    /**
     * The config is read once, when this is called, and wrapped in Single.just, so later cache
     * changes are not seen by that Single.
     */
    fun loadWelcomeConfig(): Single<WelcomeConfig> {
        return Single.just(
            WelcomeConfig(
                backgroundPhonePortrait = configCache.getFeaturesConfig()?.welcomePageAssets?.backgroundPhonePortrait.orEmpty(),
                backgroundTabletPortrait = configCache.getFeaturesConfig()?.welcomePageAssets?.backgroundTabletPortrait.orEmpty(),
                backgroundTabletLandscape = configCache.getFeaturesConfig()?.welcomePageAssets?.backgroundTabletLandscape.orEmpty(),
                backgroundTelevision = configCache.getFeaturesConfig()?.welcomePageAssets?.backgroundTelevision.orEmpty(),
                logoTrainPhone = configCache.getFeaturesConfig()?.welcomePageAssets?.logoTrainPhone.orEmpty(),
                logoTrainTablet = configCache.getFeaturesConfig()?.welcomePageAssets?.logoTrainTablet.orEmpty(),
                logoTrainTelevision = configCache.getFeaturesConfig()?.welcomePageAssets?.logoTrainTelevision.orEmpty(),
                showBrowseButton = isPaywallDisabledUseCase.isPaywallDisabled(),
                showSignUpButton = false,
                showPromotionalCopy = false
            )
        )
    }
}
