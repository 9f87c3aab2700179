/*
 * Derives a subscription answer from the repository's entitlements and passes the ad-strategy
 * entitlement to an ad register as a side effect. isSubscribed fetches the entitlements and
 * replaces an unauthenticated error with a default UserEntitlement. It then registers that
 * entitlement's adStrategy and emits whether the status is Revoked. resumeSubscription runs the
 * repository refresh as a suspending call through runSuspendCatching.
 */
package com.veltavo.luna.domain.usecases.subscriptions

import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.infrastructure.adstrategy.publishers.registers.AdEntitlementRegister
import com.veltavo.plus.common.network.transformers.runSuspendCatching
import com.veltavo.plus.user.entitlements.domain.models.EntitlementStatus
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement
import io.reactivex.Single
import io.reactivex.SingleSource

internal class SubscriptionEntitlementsChecker(
    private val sonicRepository: SonicRepository,
    private val adStrategyPublisherRegister: AdEntitlementRegister
) : SubscriptionUseCase {

    override fun isSubscribed(): Single<Boolean> =
        sonicRepository.getEntitlements()
            .onErrorResumeNext { mapEntitlementError(it) }
            .doOnSuccess { publishEntitlements(it) }
            .map { it.adStrategy is EntitlementStatus.Revoked }

    override suspend fun resumeSubscription(): Result<Unit> =
        runSuspendCatching({ sonicRepository.refreshEntitlements() }, { throwable -> Exception(throwable) })

    /**
     * Passes the entitlement status to the [AdEntitlementRegister].
     */
    private fun publishEntitlements(userEntitlement: UserEntitlement) {
        adStrategyPublisherRegister.registerEntitlements(userEntitlement.adStrategy)
    }

    companion object {
        /**
         * Emit a default [UserEntitlement] when the current user is not authenticated.
         */
        private fun mapEntitlementError(error: Throwable): SingleSource<UserEntitlement> {
            return when (error) {
                is LunaError.LunaUnauthenticatedError -> {
                    Single.just(UserEntitlement())
                }

                else -> {
                    Single.error(error)
                }
            }
        }
    }
}
