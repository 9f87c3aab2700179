/*
 * Maps each UserProfileEventUseCase call onto the matching UserProfileEventSender method. It fixes
 * the content type string to "show" or "video" and picks the matching MyList asset level. Screen
 * data and tracking are left to the sender.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase

class DefaultUserProfileEventUseCase(
    private val userProfileEventUseCase: UserProfileEventSender
) : UserProfileEventUseCase {

    /**
     * The show id is sent as the content id. The sender's default ContinueWatching payload is
     * used, and its empty content id is overwritten by the sender.
     */
    override fun triggerRemoveFromContinueWatchingEvent(
        actionType: UserProfilePayloadBase.ActionType,
        showId: String,
        universalId: String
    ) = userProfileEventUseCase.sendContinueWatchingEvent(
        contentId = showId,
        contentType = "show",
        actionType = actionType,
        universalId = universalId
    )

    /**
     * All three arguments are passed through unchanged, so a null list adds no profile settings.
     */
    override fun triggerProfileSettingsEvent(
        list: java.util.ArrayList<UserProfilePayload.Profile.ProfileSetting>?,
        actionType: UserProfilePayloadBase.ActionType,
        profilePayload: () -> UserProfilePayload.Profile
    ) = userProfileEventUseCase.sendProfileEvent(
        list = list,
        actionType = actionType,
        profilePayload = profilePayload
    )

    /**
     * Unlike the video variant, this supplies its own MyList built with the show id and source.
     * The sender still sets the content id, type, asset level and screen fields on top of it.
     */
    override fun triggerShowFavouriteEvent(
        actionType: UserProfilePayloadBase.ActionType,
        showId: String,
        universalId: String,
        source: String
    ) = userProfileEventUseCase.sendMyListEvent(
        contentId = showId,
        contentType = "show",
        assetLevel = UserProfilePayload.MyList.AssetLevel.SHOW,
        actionType = actionType,
        universalId = universalId,
        myListPayload = {
            UserProfilePayload.MyList(
                actionType,
                showId
            ).apply {
                this.source = source
            }
        }
    )

    /**
     * Relies on the sender's default MyList, created with an empty content id that is then
     * replaced by videoId.
     */
    override fun triggerVideoMyListEvent(
        actionType: UserProfilePayloadBase.ActionType,
        videoId: String,
        universalId: String
    ) = userProfileEventUseCase.sendMyListEvent(
        contentId = videoId,
        contentType = "video",
        assetLevel = UserProfilePayload.MyList.AssetLevel.VIDEO,
        actionType = actionType,
        universalId = universalId
    )
}
