/*
 * Builds and tracks user-profile analytics payloads. Each method calls a payload lambda, sets
 * shared fields on the result, and hands it to the analytics tracker. The screen name comes from
 * the previous screen, while the screen URI comes from the trail of the current screen event. So
 * both tracker values are read at the moment of sending. A caller can pass its own lambda to
 * pre-populate a payload, but fields set by the method overwrite anything the lambda put there.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker

class UserProfileEventSender(
    private val screenInfoRepository: ScreenTracker,
    private val analyticsRepository: AnalyticsTracker
) {

    /**
     * The default lambda creates a ContinueWatching with an empty content id, which is replaced
     * straight away by setContentId.
     */
    fun sendContinueWatchingEvent(
        contentId: String,
        contentType: String,
        actionType: UserProfilePayloadBase.ActionType,
        universalId: String,
        continueWatchingPayload: () -> UserProfilePayload.ContinueWatching
        = {
            UserProfilePayload.ContinueWatching(
                action = actionType,
                contentId = "",
            )
        }
    ) {
        continueWatchingPayload()
            .apply {
                setContentId(contentId)
                setContentType(contentType)
                // Uses the previous screen rather than the current screen path, unlike the account
                // and authentication use cases.
                setScreenName(screenInfoRepository.getPreviousScreen())
                setScreenURI(screenInfoRepository.getScreenEvent().screenTrail)
                setUniversalId(universalId)
            }
            .also { analyticsRepository.trackEvent(it) }
    }

    /**
     * The default MyList is built with actionType and an empty content id. contentId, contentType
     * and assetLevel are then always set here.
     */
    fun sendMyListEvent(
        contentId: String,
        contentType: String,
        assetLevel: UserProfilePayload.MyList.AssetLevel,
        actionType: UserProfilePayloadBase.ActionType,
        universalId: String,
        myListPayload: () -> UserProfilePayload.MyList =
            { UserProfilePayload.MyList(actionType, "") }
    ) {
        myListPayload()
            .apply {
                setContentId(contentId)
                setContentType(contentType)
                setAssetLevel(assetLevel)
                setScreenName(screenInfoRepository.getPreviousScreen())
                setScreenURI(screenInfoRepository.getScreenEvent().screenTrail)
                setUniversalId(universalId)
            }
            .also { analyticsRepository.trackEvent(it) }
    }

    /**
     * Unlike the other two methods, this sets no content or universal id. It only adds screen data
     * and the optional settings list.
     */
    fun sendProfileEvent(
        list: java.util.ArrayList<UserProfilePayload.Profile.ProfileSetting>?,
        actionType: UserProfilePayloadBase.ActionType,
        profilePayload: () -> UserProfilePayload.Profile
    ) {
        profilePayload()
            .apply {
                setScreenName(screenInfoRepository.getPreviousScreen())
                setScreenURI(screenInfoRepository.getScreenEvent().screenTrail)
            }
            .also {
                // skips settings whose key equals its value and contains an "@"
                list
                    ?.filterNot { setting -> setting.key == setting.value && setting.key.contains("@") }
                    ?.forEach { setting -> it.addProfileSetting(setting) }
                // Tracking happens after the settings are added, so the tracked payload includes
                // them. A null list sends the event with no settings.
                analyticsRepository.trackEvent(it)
            }
    }
}
