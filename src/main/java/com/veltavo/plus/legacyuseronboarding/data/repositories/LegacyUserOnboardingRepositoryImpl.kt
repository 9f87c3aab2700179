/*
 * Backs the legacy onboarding flow. It reads the payload and the enable switch from the config
 * source, and reads and writes the shown flag through the onboarding source. Each call is moved
 * onto a dispatcher: mapping runs on default, and flag reads and writes run on IO.
 */
package com.veltavo.plus.legacyuseronboarding.data.repositories

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.legacyuseronboarding.data.datasources.ConfigDataSource
import com.veltavo.plus.legacyuseronboarding.data.datasources.LegacyUserOnboardingDataSource
import com.veltavo.plus.legacyuseronboarding.data.mappers.LegacyUserOnboardingInfoMapper
import com.veltavo.plus.legacyuseronboarding.domain.models.LegacyUserOnboardingInfo
import com.veltavo.plus.legacyuseronboarding.domain.repositories.OnboardingRepository
import kotlinx.coroutines.withContext

internal class LegacyUserOnboardingRepositoryImpl(
    private val configDataSource: ConfigDataSource,
    private val legacyUserOnboardingDataSource: LegacyUserOnboardingDataSource,
    private val legacyUserOnboardingInfoMapper: LegacyUserOnboardingInfoMapper,
    private val dispatcherProvider: CoroutineDispatchers
) : OnboardingRepository {

    /**
     * The config read is the mapper's argument, so it runs inside this default-dispatcher context
     * along with the mapping.
     */
    override suspend fun getOnboardingState(): LegacyUserOnboardingInfo =
        withContext(dispatcherProvider.getDefault()) {
            legacyUserOnboardingInfoMapper.map(configDataSource.getOnboardingPayload())
        }

    override suspend fun markOnboardingSeen() =
        withContext(dispatcherProvider.getIO()) {
        legacyUserOnboardingDataSource.markOnboardingShown()
    }

    // True only when enabled in the config and not shown before.
    override suspend fun isOnboardingCompleted(): Boolean =
        withContext(dispatcherProvider.getIO()) {
            // The shown flag is read only when config enables onboarding. For example, enabled and
            // never shown gives true, while disabled gives false without touching the local
            // source.
            if (!configDataSource.shouldShowOnboarding()) false else !legacyUserOnboardingDataSource.wasOnboardingShown()
        }
}
