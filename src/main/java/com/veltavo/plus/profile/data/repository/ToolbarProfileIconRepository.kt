/*
 * Answers the profile repository's hasProfiles question from the toolbar profile icon setting.
 */
package com.veltavo.plus.profile.data.repository

import com.veltavo.plus.business.profile.data.mediators.ProfileDataMediator
import com.veltavo.plus.business.profile.domain.repository.ProfileRepository

class ToolbarProfileIconRepository(
    private val isToolbarProfileIconEnabledMediator: ProfileDataMediator
) : ProfileRepository {

    /**
     * Returns the mediator's icon flag; no profiles are fetched or counted.
     */
    override suspend fun hasProfiles(): Boolean = isToolbarProfileIconEnabledMediator.isToolbarProfileIconEnabled()
}
