/*
 * Combines paywall config, session state and entitlement into a Single that says whether to show
 * the paywall.
 */
package com.veltavo.plus.common.config.domain.usecases

import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.luna.features.UserFeature
import io.reactivex.Single

class ShouldShowPaywallUseCase(
    private val isPaywallDisabledUseCase: IsPaywallDisabledUseCase,
    private val getUserLoginStateUseCase: LunaSessionProvider,
    private val userFeature: UserFeature,
) {
    /**
     * A disabled paywall or an off session gives false without querying entitlements.
     */
    fun shouldShowPaywall(): Single<Boolean> =
        if (isPaywallDisabledUseCase.isPaywallDisabled() || getUserLoginStateUseCase.getSession().isOff()) {
            Single.just(false)
        } else {
            // An entitled user (true) yields false, and an unentitled user yields true.
            userFeature.userHasEntitlement().map { isEntitled -> isEntitled.not() }
        }
}
