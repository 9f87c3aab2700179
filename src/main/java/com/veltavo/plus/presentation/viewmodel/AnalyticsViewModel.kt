/*
 * Forwards analytics calls from the presentation layer to a single CompositeAnalyticsTracker that
 * the class holds for its whole lifetime. Screen state such as name, previous name, section,
 * action and detail is written onto the tracker. getCurrentScreen, getScreenSection and
 * setCurrentScreenIfChanged read that state back, so they see whatever a setter last wrote. Most
 * event methods pass their arguments straight through, while a few first wrap them in event
 * objects such as ClickEvent, BackPressedClickEvent or CollectionItemClickEvent.
 * trackListItemClick picks one of five type-specific tracking methods from the runtime type of a
 * list item.
 */
package com.veltavo.plus.presentation.viewmodel

import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.analytics.models.events.BackPressedClickEvent
import com.veltavo.plus.analytics.models.events.ClickEvent
import com.veltavo.plus.analytics.models.events.CollectionItemClickEvent
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.events.RailsClickEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.video.models.ListVideoModel

/**
 * The AnalyticsViewModel provides an interface to the Analytics service for tracking analytics events
 *
 * We should not continue to expose Analytics service actions to presentation layer.
 *
 * @property analyticsService The Analytics service to send events to
 */
@Deprecated(message = "We should not continue to expose Analytics service actions to presentation layer")
open class AnalyticsViewModel(
    private val analyticsService: CompositeAnalyticsTracker,
) : DisposableViewModel() {

    /**
     * Only stores the name on the tracker; later reads through getCurrentScreen or
     * setCurrentScreenIfChanged return this value.
     */
    fun setScreenName(screenName: String) {
        analyticsService.setScreenName(screenName)
    }

    /**
     * A null argument is handed to the tracker unchanged, and the same holds for setScreenSection
     * below.
     */
    fun setPreviousScreenName(screenName: String?) {
        analyticsService.setPreviousScreenName(screenName)
    }

    fun setScreenSection(screenSection: String?) {
        analyticsService.setScreenSection(screenSection)
    }

    /**
     * Sets the current screen name and optionally triggers a screen view event
     *
     * @param screenName The screen name to set
     * @param shouldTrack Boolean to indicate whether or not to trigger a screen view event
     */
    fun setCurrentScreen(screenName: String, shouldTrack: Boolean = false) {
        // The flag goes to trackScreen as is, so whether a screen view is sent is decided inside
        // the tracker.
        analyticsService.trackScreen(screenName, shouldTrack)
    }

    /**
     * Sets the current screen name if different from the previous screen name
     *
     * @param screenName The screen name to set
     */
    fun setCurrentScreenIfChanged(screenName: String, shouldTrack: Boolean) {
        // The tracker's stored name is compared with the new one. With "home" stored, a call for
        // "home" does nothing, while a call for "search" runs trackScreen("search", shouldTrack).
        // A null stored name never equals a non-null screenName, so the call is made.
        val previousScreen = analyticsService.getScreenName()
        if (previousScreen != screenName) {
            analyticsService.trackScreen(screenName, shouldTrack)
        }
    }

    fun trackNetwork(network: String, shouldTrack: Boolean) {
        // The network string is reported through the tracker's impression call, not a click call.
        analyticsService.trackImpression(network, shouldTrack)
    }

    fun setAttributeValue(value: String) {
        analyticsService.setAttributeValue(value)
    }

    fun trackPageView(pageName: String) {
        // Only the tracker's page title is set here; this method makes no other tracker call.
        analyticsService.setPageTitle(pageName)
    }

    fun setScreenAction(screenAction: String?) {
        analyticsService.setScreenAction(screenAction)
    }

    fun setScreenDetail(value: String) {
        analyticsService.setScreenDetail(value)
    }

    fun triggerAuthenticationEvent(actionType: AuthenticationPayload.ActionType) {
        analyticsService.trackAuthentication(actionType)
    }

    fun trackAppState(canSetReferringScreen: Boolean) {
        // Wraps the flag in a BackPressedClickEvent and sends it through the tracker's
        // banner-click path.
        analyticsService.trackBannerClick(
            BackPressedClickEvent(
                canSetReferringScreen = canSetReferringScreen
            )
        )
    }

    fun triggerBrowseEvent(startTime: Long, endTime: Long, contentId: String = "", sortOrder: String = "") {
        // The start and end times and contentId are forwarded to the tracker's browse event.
        analyticsService.trackBrowseEvent(startTime, endTime, contentId, "", "")
    }

    /**
     * Returns the name the tracker holds at the moment of the call, which is typed nullable.
     */
    fun getCurrentScreen(): String? = analyticsService.getScreenName()

    fun getScreenSection(): String? = analyticsService.getScreenSection()

    fun triggerClickEvent(
        element: String,
        contentId: String? = null,
        universalId: String = "",
        parentCollectionId: String? = null,
        locationPosition: Int = 0,
        locationContainer: String = "",
        contentType: String? = null,
        name: String? = null,
        linkText: String = "",
        railType: InteractionBasePayload.RailType? = null,
        targetScreen: String? = null,
        isPersonalized: Boolean = false,
        extra: String? = null
    ) {
        // Copies the arguments into a ClickEvent. With only element given, locationPosition is 0,
        // universalId, locationContainer and linkText are empty strings, and the nullable fields
        // are null.
        val clickEvent = ClickEvent(
            element = element,
            contentId = contentId,
            universalId = universalId,
            parentCollectionId = parentCollectionId,
            locationPosition = locationPosition,
            locationContainer = locationContainer,
            contentType = contentType,
            name = name,
            linkText = linkText,
            railType = railType,
            targetScreen = targetScreen,
            isPersonalized = isPersonalized
        )
        // The click is sent as a navigation event.
        analyticsService.trackNavigation(clickEvent)
    }

    fun trackErrorEvent(errorEvent: ErrorEvent) {
        analyticsService.trackErrorEvent(errorEvent)
    }

    /**
     * With only actionType, typePrefix and typePostfix given, both code and name become the string
     * form of ErrorCode.DEFAULT_ERROR, with display FULLSCREEN, severity ERROR and an empty
     * message.
     */
    @Suppress("LongParameterList")
    fun triggerErrorEvent(
        actionType: ErrorPayload.ActionType,
        typePrefix: EventCategory,
        typePostfix: ErrorCategory,
        errorCode: String = ErrorCode.DEFAULT_ERROR.toString(),
        errorName: String = ErrorCode.DEFAULT_ERROR.toString(),
        display: ErrorDisplayType = ErrorDisplayType.FULLSCREEN,
        errorMessage: String = "",
        list: List<ErrorPayload.ErrorCTA>? = null,
        severity: ErrorPayload.Severity = ErrorPayload.Severity.ERROR,
        details: ErrorPayload.ContentDetails? = null,
        universalId: String = ""
    ) {
        // Arguments go to trackError by position, so this order must stay in step with
        // trackError's parameter order.
        analyticsService.trackError(
            actionType, typePrefix, typePostfix, errorCode, errorName,
            display, errorMessage, list, severity, details, universalId
        )
    }

    fun resetTracking() {
        // Resetting tracking here means ending the tracker's current browse.
        analyticsService.trackBrowseEnd()
    }

    fun trackBrowseItem(value: String) {
        analyticsService.trackBrowseItem(value)
    }

    fun trackFormEvent(action: FormPayload.ActionType, formName: String?, fieldName: String?) {
        analyticsService.trackFormEvent(action, formName, fieldName)
    }

    fun trackHeroClick(heroModel: HeroModel, position: Int) {
        // A hero click is reported through the tracker's hero impression call, together with its
        // position.
        analyticsService.trackHeroImpression(heroModel, position)
    }

    fun trackListItemClick(listItemModel: ListChannelItem, position: Int) {
        // The when is a statement, so a ListChannelItem of any other subtype matches no branch and
        // nothing is tracked.
        when (listItemModel) {
            is ListVideoModel -> trackVideoClick(listItemModel, position)
            is ListChannelModel -> trackChannelClick(listItemModel, position)
            is ListTaxonomyModel -> trackTaxonomyClick(listItemModel, position)
            is ListShowModel -> trackShowClick(listItemModel, position)
            is ListLinkModel -> trackListLinkClick(listItemModel, position)
        }
    }

    /**
     * Defaults: targetScreen is "collection", railType HORIZONTAL_SCROLL and accessType
     * ACCESSIBLE. itemId and contentId default to empty strings rather than null, and position
     * defaults to 0.
     */
    @Suppress("LongParameterList")
    fun triggerImpressionEvent(
        itemId: String? = "",
        position: Int? = 0,
        locationContainer: String = "",
        contentId: String? = "",
        targetText: String = "",
        targetScreen: String = "collection",
        railType: InteractionBasePayload.RailType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
        contentType: String? = null,
        linkText: String? = null,
        accessType: AccessType? = AccessType.ACCESSIBLE,
        isPersonalized: Boolean = false,
        parentCollectionId: String = "",
        universalId: String = "",
        extra: String? = null
    ) {
        // All fourteen arguments are passed by position in declared order, so a reordering on
        // either side must be mirrored on the other.
        analyticsService.triggerImpressionEvent(
            itemId,
            position,
            locationContainer,
            contentId,
            targetText,
            targetScreen,
            railType,
            contentType,
            linkText,
            accessType,
            isPersonalized,
            parentCollectionId,
            universalId,
            extra
        )
    }

    fun trackErrorMessage(errorMessage: String) {
        analyticsService.trackErrorMessage(errorMessage)
    }

    /**
     * This and the next four methods are the targets trackListItemClick dispatches to; each can
     * also be called directly and forwards to the matching tracker impression call.
     */
    fun trackChannelClick(channelModel: ListChannelModel, position: Int) {
        analyticsService.trackChannelImpression(channelModel, position)
    }

    fun trackListLinkClick(listLinkModel: ListLinkModel, position: Int) {
        analyticsService.trackLinkImpression(listLinkModel, position)
    }

    fun trackShowClick(showModel: ListShowModel, position: Int) {
        analyticsService.trackShowImpression(showModel, position)
    }

    fun trackTaxonomyClick(taxonomyModel: ListTaxonomyModel, position: Int) {
        analyticsService.trackTaxonomyImpression(taxonomyModel, position)
    }

    fun trackVideoClick(videoModel: ListVideoModel, position: Int) {
        analyticsService.trackVideoImpression(videoModel, position)
    }

    fun sendErrorActions(message: String, errorActions: List<ErrorPayload.ErrorCTA>) {
        // The message and its call-to-action list go to the tracker together as one error report.
        analyticsService.trackErrorWithCtas(message, errorActions)
    }

    fun trackProfileUpdate(
        profileSettings: ArrayList<UserProfilePayload.Profile.ProfileSetting>,
        update: UserProfilePayloadBase.ActionType
    ) {
        // Callers must pass an ArrayList, not just any List, because of the declared parameter
        // type.
        analyticsService.triggerProfileSettingsEvent(profileSettings, update)
    }

    fun trackRailsClick(railsClickEvent: RailsClickEvent) {
        // A prebuilt rails event is reported as a content tap.
        analyticsService.trackContentTap(railsClickEvent)
    }

    fun triggerShowFavouriteEvent(
        actionType: UserProfilePayloadBase.ActionType,
        showId: String,
        source: String = "",
        universalId: String
    ) {
        // universalId is passed before source here, so the argument order differs from this
        // method's own parameter order.
        analyticsService.triggerShowFavouriteEvent(actionType, showId, universalId, source)
    }

    fun triggerVideoPlayerEvent(
        element: String?,
        isLive: Boolean?,
        type: VideoPlayerPayload.ActionType? = null,
        playbackType: PlaybackType = PlaybackType.USER_INITIATED,
        universalId: String
    ) {
        // Element, live flag, action type, playback type and universalId go to the tracker's click
        // call; playbackType defaults to USER_INITIATED.
        analyticsService.trackClick(element, isLive, type, playbackType, universalId)
    }

    fun setRetryCount(count: Int) {
        // The count is stored on the tracker; this method sends no event.
        analyticsService.setRetryCount(count)
    }

    fun collectionItemClickEvent(
        item: CollectionItem,
        position: Int,
        locationContainer: String? = null,
        linkText: String? = null,
        railType: InteractionBasePayload.RailType? = null,
        element: ElementType2? = null,
        name: String? = null,
        isPersonalized: Boolean = false
    ) {
        // Wraps the item and its display context in a CollectionItemClickEvent, in constructor
        // order, and sends it through the tracker's playback call.
        analyticsService.trackPlayback(
            CollectionItemClickEvent(
                item,
                position,
                locationContainer,
                linkText,
                railType,
                element,
                name,
                isPersonalized
            )
        )
    }
}
