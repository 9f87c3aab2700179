/*
 * Works out a call-to-action for a hero card from the current hero item and a login switch, and
 * turns a tap on that CTA into page events. startObserving stores the caller's scope and starts
 * collecting the login switch, and onHeroModelChanged stores the hero item. Whichever of these two
 * arrives second triggers resolveCta, and every later change to either one resolves it again. Both
 * writers update heroModel, userLoggedIn and ctaState under ctaMutex and publish the result on
 * ctaStates. launchCtaResolution later reads the stored ctaState to choose which event to send on
 * events.
 */
package com.veltavo.plus.presentation.viewmodel

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.common.auth.domain.ObserveUserUseCase
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.events.PageEvent
import com.veltavo.plus.presentation.heroes.models.HeroItem
import com.veltavo.plus.presentation.viewmodel.model.CallToAction
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/** State driver for the CTA shown on hero content cards **/
class HeroCtaViewModel(
    private val dispatcherProvider: CoroutineDispatchers,
    private val observeUserLoginState: ObserveUserUseCase,
    private val getIapEnabledUseCase: HasActiveSubscriptionUseCase,
    private val signUpAllowed: UserPermissionsCheckUseCase
) {
    /**
     * Null until startObserving runs. Every launch goes through ?., so calls made before that are
     * dropped without error.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * These shared flows have no replay or buffer. emit waits for the current collectors, and a
     * collector that subscribes later does not see earlier values. Because ctaStates and
     * loginStates are emitted inside ctaMutex, a slow collector holds up the other writer.
     */
    private val ctaStateFlow: MutableSharedFlow<CallToAction> = MutableSharedFlow()
    val ctaStates: Flow<CallToAction> get() = ctaStateFlow

    private val loginStateFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val loginStates: Flow<Boolean> get() = loginStateFlow

    private val eventsFlow: MutableSharedFlow<PageEvent> = MutableSharedFlow()
    val events: Flow<PageEvent> get() = eventsFlow

    private var heroModel: HeroItem? = null
    /**
     * Starts as DefaultCta, so a tap before the first resolution is only logged.
     */
    private var ctaState: CallToAction = CallToAction.DefaultCta
    private var isActive = false
    /**
     * Holds switch.isOff() itself, not its inverse. It stays null until the login flow emits.
     * While null, onHeroModelChanged does not resolve, and isFreeEligible and shouldShowMyList
     * return false.
     */
    private var userLoggedIn: Boolean? = null
    private val ctaMutex = Mutex()

    /**
     * Calling method should pass a [CoroutineScope] that the implementation
     * will use to launch the background operation that listens for login state change.
     **/
    fun startObserving(coroutineScope: CoroutineScope, isActive: Boolean) {
        this.coroutineScope = coroutineScope
        this.isActive = isActive
        launchLoginStateCollection()
    }

    /**
     * Reads ctaState outside the mutex, so it acts on the latest published value. Resume,
     * StartWatching and WatchNow open the stored hero, or do nothing if none is set yet.
     * DefaultCta falls through to the log branch.
     */
    fun launchCtaResolution() {
        coroutineScope?.launch(dispatcherProvider.default) {
            when (ctaState) {
                CallToAction.SignInToWatch -> eventsFlow.emit(PageEvent.FirstPageEvent)
                CallToAction.SignUpToWatch -> emitCtaEventsInternal()
                is CallToAction.Resume,
                is CallToAction.StartWatching,
                is CallToAction.WatchNow -> {
                    heroModel?.let {
                        eventsFlow.emit(PageEvent.LaunchLunaPageEvent(it))
                    }
                }
                else -> Timber.d("Unhandled hero CTA status $ctaState")
            }
        }
    }

    fun onHeroModelChanged(heroModel: HeroItem) {
        // Runs on the io dispatcher while login updates run on main. The mutex keeps the model,
        // the login value and ctaState consistent between the two.
        coroutineScope?.launch(dispatcherProvider.io) {
            ctaMutex.withLock {
                this@HeroCtaViewModel.heroModel = heroModel
                val isLoggedIn = this@HeroCtaViewModel.userLoggedIn
                // Before any login value is known, the model is only stored.
                // launchLoginStateCollection resolves it when the first switch arrives.
                if (isLoggedIn != null) {
                    ctaState = resolveCta(heroModel, isLoggedIn)
                    ctaStateFlow.emit(ctaState)
                }
            }
        }
    }

    private fun launchLoginStateCollection() {
        coroutineScope?.launch(dispatcherProvider.main) {
            observeUserLoginState().collect { switch ->
                ctaMutex.withLock {
                    this@HeroCtaViewModel.userLoggedIn = switch.isOff()
                    // loginStates carries the inverse of userLoggedIn. A switch with isOff() true
                    // stores true in userLoggedIn but emits false here.
                    loginStateFlow.emit(!switch.isOff())
                    // Without a hero model this emission is skipped. withLock still releases the
                    // mutex on this return.
                    val model = this@HeroCtaViewModel.heroModel ?: return@collect
                    ctaState = resolveCta(model, switch.isOff())
                    ctaStateFlow.emit(ctaState)
                }
            }
        }
    }

    /** check the available cta states based on the hero content type and user state **/
    private suspend fun resolveCta(heroItem: HeroItem, isUserLoggedIn: Boolean): CallToAction =
        when (heroItem.contentType) {
            // Example: a Video hero with isOff() true goes to resolveSignUpCta. If the item is not
            // live, that yields StartWatching() without a title.
            CollectionType.Video -> resolveFreeCta(heroItem, isUserLoggedIn)
            CollectionType.Show -> {
                resolveAuthOrSignedOutCta(heroItem, isUserLoggedIn)
            }
            CollectionType.Channel -> {
                resolveIapOrSignUpCta(heroItem, isUserLoggedIn)
            }
            CollectionType.CollectionItem -> CallToAction.StartWatching()
            else -> CallToAction.DefaultCta
        }

    private suspend fun resolveFreeCta(heroItem: HeroItem, isUserLoggedIn: Boolean) =
        when (isUserLoggedIn) {
            true -> resolveSignUpCta(heroItem)
            false -> buildActiveCtaState(heroItem)
        }

    private suspend fun resolveAuthOrSignedOutCta(heroItem: HeroItem, isUserLoggedIn: Boolean) =
        if (isUserLoggedIn) {
            resolveAuthCta(heroItem)
        } else {
            buildSignedOutCtaState(heroItem)
        }

    private suspend fun resolveIapOrSignUpCta(heroItem: HeroItem, isUserLoggedIn: Boolean) =
        if (isUserLoggedIn) {
            resolveIapCta(heroItem)
        } else {
            buildIapCta(heroItem)
        }

    /**
     * Example: a Channel hero with isOff() false and isSelected true gives WatchNow(title). With
     * isSelected false it gives StartWatching() without a title.
     */
    private fun buildIapCta(heroItem: HeroItem) = when {
        isIapEligible(heroItem) -> CallToAction.WatchNow(heroItem.title)
        else -> CallToAction.StartWatching()
    }

    /**
     * The first two branches cover every case except selected and not watched. Only that case
     * queries the subscription use case.
     */
    private suspend fun resolveIapCta(heroItem: HeroItem) = when {
        isIapEligible(heroItem) && isAuthRequired(heroItem) -> CallToAction.WatchNow(heroItem.title)
        !isIapEligible(heroItem) || isAuthRequired(heroItem) -> CallToAction.StartWatching()
        else -> when (getIapEnabledUseCase.execute()) {
            true -> CallToAction.SignUpToWatch
            false -> CallToAction.SignInToWatch
        }
    }

    private fun buildActiveCtaState(heroItem: HeroItem) = when {
        // content is live and not free
        heroItem.isLive && !heroItem.isFree -> CallToAction.WatchNow(heroItem.title)
        // content is live and free
        heroItem.isLive && heroItem.isFree -> CallToAction.Resume(heroItem.title)
        // content is not live
        else -> CallToAction.StartWatching(heroItem.title)
    }

    /**
     * Order matters: isLive is tested first, so a not-live item never reaches the watched or
     * subscription checks.
     */
    private suspend fun resolveSignUpCta(heroItem: HeroItem) = when {
        !heroItem.isLive -> CallToAction.StartWatching()

        isAuthRequired(heroItem) && heroItem.isFree -> CallToAction.Resume(heroItem.title)

        isAuthRequired(heroItem) && !heroItem.isFree -> CallToAction.WatchNow(heroItem.title)

        else -> when (getIapEnabledUseCase.execute()) {
            // Reached only for a live, not-watched item. An active subscription maps to
            // SignUpToWatch and no subscription maps to SignInToWatch, each only if the permission
            // check gives true. A check without a value counts as false and gives DefaultCta.
            true -> when (signUpAllowed.checkPermission().getOrDefault(false)) {
                true -> CallToAction.SignUpToWatch
                false -> CallToAction.DefaultCta
            }
            false -> when (signUpAllowed.checkPermission().getOrDefault(false)) {
                true -> CallToAction.SignInToWatch
                false -> CallToAction.DefaultCta
            }
        }
    }

    /**
     * isPremium items get Resume(title) and all others get WatchNow(title). No use case is called
     * on this path.
     */
    private fun buildSignedOutCtaState(heroItem: HeroItem) = when {
        isSubscribable(heroItem) -> CallToAction.Resume(heroItem.title)
        else -> CallToAction.WatchNow(heroItem.title)
    }

    /**
     * isWatched short-circuits to WatchNow. Otherwise the subscription result picks SignUpToWatch
     * or SignInToWatch, each gated by the same permission fallback as resolveSignUpCta.
     */
    private suspend fun resolveAuthCta(heroItem: HeroItem) = when {
        isAuthRequired(heroItem) -> CallToAction.WatchNow(heroItem.title)
        getIapEnabledUseCase.execute() ->
            when (signUpAllowed.checkPermission().getOrDefault(false)) {
                true -> CallToAction.SignUpToWatch
                false -> CallToAction.DefaultCta
            }
        else -> when (signUpAllowed.checkPermission().getOrDefault(false)) {
            true -> CallToAction.SignInToWatch
            false -> CallToAction.DefaultCta
        }
    }

    /**
     * True only for a free Video while userLoggedIn is exactly false, and a null value counts as
     * false. Example: isFree true, Video, userLoggedIn false gives true.
     */
    fun isFreeEligible(singleton: CollectionType = CollectionType.Video, isFree: Boolean = false) =
        isFree && singleton == CollectionType.Video && userLoggedIn == false

    /** My List is offered on an expanded show or video hero to a signed-in viewer (userLoggedIn holds switch.isOff(): false once signed in). */
    fun shouldShowMyList(heroType: CollectionType? = null, isHeroExpanded: Boolean) =
        isHeroExpanded && userLoggedIn == false && heroType in listOf(null, CollectionType.Show, CollectionType.Video)

    /**
     * These helpers map onto item flags: isAuthRequired reads isWatched, isIapEligible reads
     * isSelected, and isSubscribable reads isPremium.
     */
    private fun isAuthRequired(heroItem: HeroItem): Boolean {
        return heroItem.isWatched
    }

    private fun isIapEligible(heroItem: HeroItem): Boolean {
        return heroItem.isSelected
    }

    private fun isSubscribable(heroItem: HeroItem): Boolean {
        return heroItem.isPremium
    }

    /** Active heroes open the price plan for their content, otherwise the generic page event is sent **/
    private suspend fun emitCtaEventsInternal() {
        // isActive comes from startObserving. When active but no hero model is stored, or the type
        // is not Channel, Show or Video, nothing is emitted.
        if (this@HeroCtaViewModel.isActive) {
            heroModel?.let { hero ->
                when {
                    // Channel heroes pass subtitle into ContentItem.Channel. Show and Video heroes
                    // pass videoId into ContentItem.Video.
                    hero.contentType is CollectionType.Channel -> eventsFlow.emit(
                        PageEvent.ShowPricePlanEvent(
                            ContentItem.Channel(
                                hero.subtitle
                            )
                        )
                    )
                    hero.contentType is CollectionType.Show ||
                            hero.contentType == CollectionType.Video -> eventsFlow.emit(
                        PageEvent.ShowPricePlanEvent(
                            ContentItem.Video(
                                hero.videoId
                            )
                        )
                    )
                }
            }
        } else {
            eventsFlow.emit(PageEvent.SecondPageEvent)
        }
    }
}
