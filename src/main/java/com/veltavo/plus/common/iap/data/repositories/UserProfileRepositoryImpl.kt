/*
 * Picks the user's subscription partner from the partner attributes that the user feature reports.
 * On the IO dispatcher it awaits the first emitted attribute list and drops entries whose names
 * are null or blank. It then takes the name with the lowest display priority and wraps it as a
 * successful SubscriptionPartner.
 */
package com.veltavo.plus.common.iap.data.repositories

import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.common.iap.domain.models.NoSubscriptionPartnerException
import com.veltavo.plus.common.iap.domain.models.SubscriptionPartner
import com.veltavo.plus.common.iap.domain.repositories.SubscriptionRepository
import com.veltavo.plus.common.network.transformers.runSuspendCatching
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

class UserProfileRepositoryImpl(
    private val userFeature: UserFeature,
    private val dispatcherProvider: CoroutineDispatchers,
) : SubscriptionRepository {
    override suspend fun getSubscriptionState(): Result<SubscriptionPartner> =
        withContext(dispatcherProvider.io) {
            // When no named attribute remains, NoSubscriptionPartnerException is thrown inside the
            // block; the error mapper returns errors unchanged, and fold turns any failure into a
            // failed Result.
            runSuspendCatching(
                {
                    userFeature
                        .partnerAttributes()
                        .awaitFirst()
                        .filterNot { it.name.isNullOrBlank() }
                        // sorting by name first makes ties on priority resolve to the first name
                        .sortedBy { it.name }
                        .minByOrNull { it.displayPriority }
                        ?.name
                        ?: throw NoSubscriptionPartnerException.INSTANCE
                },
                { error -> error },
            ).fold(
                onSuccess = { Result.success(SubscriptionPartner(it)) },
                onFailure = { Result.failure(it) },
            )
        }
}
