/*
 * Contract for emitting user-profile analytics events for continue-watching removal, profile
 * settings and My List changes. Defaults declared here apply to calls through this interface:
 * empty universal ids, a null settings list, and a Profile built from the given action type.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase

interface UserProfileEventUseCase {

    fun triggerRemoveFromContinueWatchingEvent(
        actionType: UserProfilePayloadBase.ActionType,
        showId: String,
        universalId: String = ""
    )

    /**
     * The default payload lambda refers to actionType, which callers must still pass by name
     * because list comes first.
     */
    fun triggerProfileSettingsEvent(
        list: java.util.ArrayList<UserProfilePayload.Profile.ProfileSetting>? = null,
        actionType: UserProfilePayloadBase.ActionType,
        profilePayload: () -> UserProfilePayload.Profile = {
            UserProfilePayload.Profile(actionType)
        }
    )

    fun triggerShowFavouriteEvent(
        actionType: UserProfilePayloadBase.ActionType,
        showId: String,
        universalId: String = "",
        source: String
    )

    /**
     * Unlike the show variant, universalId has no default here, so callers must always supply it.
     */
    fun triggerVideoMyListEvent(
        actionType: UserProfilePayloadBase.ActionType,
        videoId: String,
        universalId: String
    )
}
