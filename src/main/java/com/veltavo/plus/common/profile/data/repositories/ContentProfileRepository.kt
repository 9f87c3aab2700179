/*
 * Fetches the active profile's content restriction level from the content feature, returning a
 * Result built by runSuspendCatching with an Exception constructor reference.
 */
package com.veltavo.plus.common.profile.data.repositories

import com.veltavo.luna.features.ContentFeature
import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel
import com.veltavo.plus.common.network.transformers.runSuspendCatching
import com.veltavo.plus.common.profile.domain.repositories.ActiveProfileRepository

class ContentProfileRepository(
    private val contentFeature: ContentFeature
) : ActiveProfileRepository {
    override suspend fun fetchActiveProfile(): Result<ContentRestrictionLevel> {
        return runSuspendCatching(block = { contentFeature.getContentRestrictionLevels() }, ::Exception)
    }

}
