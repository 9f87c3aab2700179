/*
 * Deprecated profile repository that takes a profile manager and user feature, storing neither and
 * defining no members.
 */
package com.veltavo.plus.data.repositories

import com.veltavo.luna.features.ProfileManager
import com.veltavo.luna.features.UserFeature

@Deprecated(
    "Use com.veltavo.plus.common.profile.domain.repositories.ProfileRepository"
)
class ProfileUserRepository(
    profileFeature: ProfileManager,
    userFeature: UserFeature
)
