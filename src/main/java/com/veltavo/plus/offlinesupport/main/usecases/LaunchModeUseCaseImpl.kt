/*
 * Returns the offline state for the launch mode by passing the call straight to the repository,
 * with no caching or mapping of its own.
 */
package com.veltavo.plus.offlinesupport.main.usecases

import com.veltavo.plus.offlinesupport.domain.models.OfflineState
import com.veltavo.plus.offlinesupport.main.repositories.OfflineContentRepository

class LaunchModeUseCaseImpl(
    private val launchModeRepository: OfflineContentRepository
) : OfflineContentUseCase {
    override suspend fun execute(): OfflineState {
        return launchModeRepository.getOfflineContent()
    }
}
