/*
 * Implements a dozen tracking interfaces through Kotlin class delegation, so each interface call
 * goes straight to the tracker injected for it, and adds a thin layer of screen and connection
 * setters and getters. The class keeps no state of its own: every screen value lives in the shared
 * screenInfoRepository, so a getter returns whatever any earlier setter, here or elsewhere, stored
 * in the matching repository slot. The repository method each wrapper calls often has a different
 * name from the wrapper, so a maintainer must follow the target call, not the wrapper's name.
 */
package com.veltavo.plus.analytics.services

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.plus.analytics.domain.usecases.account.AccountEventTracker
import com.veltavo.plus.analytics.domain.usecases.account.AuthenticationEventTracker
import com.veltavo.plus.analytics.domain.usecases.account.UserProfileEventUseCase
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseEventTracker
import com.veltavo.plus.analytics.domain.usecases.click.InteractionEventTracker
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorEventTracker
import com.veltavo.plus.analytics.domain.usecases.form.FormEventTracker
import com.veltavo.plus.analytics.domain.usecases.geoblock.GeoblockEventTracker
import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionEventTracker
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseAnalyticsTracker
import com.veltavo.plus.analytics.domain.usecases.search.SearchAnalyticsTracker
import com.veltavo.plus.analytics.domain.usecases.startTime.StartTimeTracker
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.gi.common.GiMarker

/**
 * Combines multiple specific analytics use cases, delegating each tracking interface to its use case.
 *
 * @param accountEventUseCase Account analytics use case
 * @param authenticationEventUseCase Authentication analytics use case
 * @param browseEventUseCase Browse analytics use case
 * @param clickEventUseCase Click analytics use case
 * @param errorEventUseCase Error analytics use case
 * @param formEventUseCase Form analytics use case
 * @param impressionUseCase Impression analytics use case
 * @param purchaseEventUseCase Purchase analytics use case
 * @param searchEventUseCase Search analytics use case
 * @param userProfileEventHandler UserProfile analytics use case
 * @param appStartTimeEventUseCase App start time analytics use case
 * @param geoBlockEventUseCase Geoblock analytics use case
 * @property screenInfoRepository Repository for screen info
 * @property analyticsRepository Repository for analytics event
 */
public class CompositeAnalyticsTracker(
    accountEventUseCase: AccountEventTracker,
    authenticationEventUseCase: AuthenticationEventTracker,
    browseEventUseCase: BrowseEventTracker,
    clickEventUseCase: InteractionEventTracker,
    errorEventUseCase: ErrorEventTracker,
    formEventUseCase: FormEventTracker,
    impressionUseCase: ImpressionEventTracker,
    purchaseEventUseCase: PurchaseAnalyticsTracker,
    searchEventUseCase: SearchAnalyticsTracker,
    userProfileEventHandler: UserProfileEventUseCase,
    private val screenInfoRepository: ScreenTracker,
    private val analyticsRepository: AnalyticsTracker,
    appStartTimeEventUseCase: StartTimeTracker,
    geoBlockEventUseCase: GeoblockEventTracker
) : AccountEventTracker by accountEventUseCase,
    AuthenticationEventTracker by authenticationEventUseCase,
    BrowseEventTracker by browseEventUseCase,
    InteractionEventTracker by clickEventUseCase,
    ErrorEventTracker by errorEventUseCase,
    FormEventTracker by formEventUseCase,
    ImpressionEventTracker by impressionUseCase,
    PurchaseAnalyticsTracker by purchaseEventUseCase,
    SearchAnalyticsTracker by searchEventUseCase,
    UserProfileEventUseCase by userProfileEventHandler,
    StartTimeTracker by appStartTimeEventUseCase,
    GeoblockEventTracker by geoBlockEventUseCase,
    GiMarker {

    /**
     * Reads the repository's previous-screen slot, which setScreenGroup writes; the current screen
     * is read by getScreenSection.
     */
    public fun getScreenName(): String? = screenInfoRepository.getPreviousScreen()

    /**
     * Returns the repository's session id; setScreenLocation writes the screen type instead, so it
     * is not the value read here.
     */
    public fun getScreenLocation(): String? = screenInfoRepository.getSessionId()

    public fun getScreenSection(): String? = screenInfoRepository.getCurrentScreen()

    /**
     * Always passes true as the flag, so this is the same as trackScreen(screenName, true).
     */
    public fun setScreenName(screenName: String) {
        screenInfoRepository.setCurrentScreen(screenName, true)
    }

    /**
     * Stores the name as the navigation source; a null argument is forwarded unchanged.
     */
    public fun setPreviousScreenName(screenName: String?) {
        screenInfoRepository.setNavigationSource(screenName)
    }

    /**
     * Written to the content id slot, not to the current screen that getScreenSection reads.
     */
    public fun setScreenSection(screenSection: String?) {
        screenInfoRepository.setContentId(screenSection)
    }

    /**
     * The caller decides the flag that setScreenName fixes at true.
     */
    public fun trackScreen(screenName: String, setCurrentScreenEvent: Boolean) {
        screenInfoRepository.setCurrentScreen(screenName, setCurrentScreenEvent)
    }

    public fun setPageName(pageName: String) {
        screenInfoRepository.setAppSection(pageName)
    }

    public fun setPageValue(value: String) {
        screenInfoRepository.setContentType(value)
    }

    /**
     * Stored as the screen type.
     */
    public fun setScreenLocation(screenLocation: String) {
        screenInfoRepository.setScreenType(screenLocation)
    }

    /**
     * Writes the previous-screen slot, the same one getScreenName reads back.
     */
    public fun setScreenGroup(screenGroup: String?) {
        screenInfoRepository.setPreviousScreen(screenGroup)
    }

    /**
     * Mutates the object returned by getScreenEvent in place; the value only persists if the
     * repository returns the same instance on later calls.
     */
    public fun setAttributeValue(value: String) {
        screenInfoRepository.getScreenEvent().attributeValue = value
    }

    /**
     * Stored as the site section; the repository's page title is written by setScreenDetail.
     */
    public fun setPageTitle(pageName: String) {
        screenInfoRepository.setSiteSection(pageName)
    }

    public fun setAppStartSource(startSource: String) {
        screenInfoRepository.setReferrer(startSource)
    }

    /**
     * Written to the content name slot; a null section is forwarded unchanged.
     */
    public fun setScreenAction(screenSection: String?) {
        screenInfoRepository.setContentName(screenSection)
    }

    public fun setScreenDetail(value: String) {
        screenInfoRepository.setPageTitle(value)
    }

    /**
     * The only method that uses analyticsRepository; every other wrapper targets the screen
     * repository.
     */
    public fun trackConnectionType(connectionType: ClientAttributes.ConnectionType) {
        analyticsRepository.setConnectionType(connectionType)
    }

    /**
     * The count is passed unconverted to the scroll-depth setter, for example 3 is stored as a
     * depth of 3.
     */
    public fun setRetryCount(retryCount: Int) {
        screenInfoRepository.setScrollDepth(retryCount)
    }
}
