/*
 * Turns a deep link route string into one-shot LiveData signals for the screen. routeDeepLink
 * picks a branch by substring, then loads a video by id or searches by text through the Luna
 * navigation feature, subscribing on an io thread and delivering on the main thread into showError
 * and deepLinkTitle. The navigate and sign-in methods ask DeepLinker for its route state and call
 * clear() on either the routed signal or its fallback. initialiseActivityResultLaunchers must run
 * before launchWelcomePageSignInFlow, and onCleared disposes every load or search subscription.
 */
package com.veltavo.plus.deeplink

import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.Video
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.extensions.isNumeric
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.gi.common.launchers.GiLauncher
import com.veltavo.plus.gi.common.launchers.GiResetter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import timber.log.Timber

class DeepLinkViewModel(
    private val lunaSDK: LunaLauncher,
    private val deepLinker: DeepLinker,
    private val globalIdentityPlugin: GlobalIdentityPlugin
) : ViewModel() {
    /**
     * Assigned only in initialiseActivityResultLaunchers; until then launchWelcomePageSignInFlow
     * throws when a route is held.
     */
    private var activityLauncherGi: GiResetter? = null
    private var activityLauncherCommon: GiLauncher? = null
    private val launchWelcomePage = SingleEventLiveData<Unit>()
    private val liveRouteSignal = SingleEventLiveData<Unit>()
    private val liveFallbackSignal = SingleEventLiveData<Unit>()
    private val welcomeFallbackSignal = SingleEventLiveData<Unit>()
    private val launchEpisodePage = SingleEventLiveData<Unit>()
    private val signInFallbackSignal = SingleEventLiveData<Unit>()
    private val episodeFallbackSignal = SingleEventLiveData<Unit>()
    private val launchLivePage = SingleEventLiveData<Unit>()
    private val launchHomePage = SingleEventLiveData<Unit>()
    private val showShow = SingleEventLiveData<Boolean>()
    private val showError = SingleEventLiveData<Boolean>()
    private val deepLinkTitle = SingleEventLiveData<String>()

    fun observeShowShow(): LiveData<Boolean> = showShow

    fun observeLaunchWelcomePage(): LiveData<Unit> = launchWelcomePage

    fun observeLiveRouteSignal(): LiveData<Unit> = liveRouteSignal

    fun observeLaunchHomePage(): LiveData<Unit> = launchHomePage

    fun observeLaunchEpisodePage(): LiveData<Unit> = launchEpisodePage

    fun observeEpisodeFallbackSignal(): LiveData<Unit> = episodeFallbackSignal

    fun observeWelcomeFallbackSignal(): LiveData<Unit> = welcomeFallbackSignal

    fun observeSignInFallbackSignal(): LiveData<Unit> = signInFallbackSignal

    fun observeLiveFallbackSignal(): LiveData<Unit> = liveFallbackSignal

    fun observeShowError(): LiveData<Boolean> = showError

    fun observeDeepLinkTitle(): LiveData<String> = deepLinkTitle

    /**
     * Gathers the load and search subscriptions so onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Loads content by its ID.
     */
    private fun loadContentById(videoId: String) {
        // Only the first emission is used, and results arrive on the main thread so the LiveData
        // fields can be set through value directly.
        lunaSDK.navigationFeature
            .getVideo(videoId)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { show ->
                    showContent(show)
                },
                {
                    Timber.e(it)
                    showError.value = true
                }
            ).addTo(disposables)
    }

    private fun searchContent(searchTerm: String) {
        lunaSDK.navigationFeature
            .searchVideos(searchTerm, emptyList(), emptyMap())
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // A null or empty result list counts as an error; otherwise only the first
                    // match is shown.
                    if (it.isNullOrEmpty()) {
                        showError.value = true
                    } else {
                        showContent(it[0])
                    }
                },
                {
                    Timber.e(it)
                    showError.value = true
                }
            ).addTo(disposables)
    }

    private fun loadOrSearchContent(videoIdOrQueryName: String) {
        // Strings that isNumeric accepts are loaded as ids; any other text is used as a search
        // term.
        if (videoIdOrQueryName.isNumeric()) {
            loadContentById(videoIdOrQueryName)
        } else {
            searchContent(videoIdOrQueryName)
        }
    }

    /**
     * Unlike loadOrSearchContent, a reference that is not numeric is not searched but sends the
     * user to the home page.
     */
    private fun routeVideo(referenceId: String) {
        if (referenceId.isNumeric()) {
            loadContentById(referenceId)
        } else {
            navigateToHomePage()
        }
    }

    fun routeDeepLink(deepLinkRoute: String) {
        // Branch order matters because these are substring tests: "episodes" must precede
        // "episode" and "videos" precede "video", otherwise "app/episodes/42" would take the
        // episode branch, substringAfter("episode/") would find no match and the whole route would
        // be passed on as the id.
        when {
            deepLinkRoute.contains("episodes") -> {
                // Everything after the first "episodes/" becomes the id, so "x/episodes/42" yields
                // "42", while any trailing path or query stays attached.
                val videoId = deepLinkRoute.substringAfter("episodes/")
                loadOrSearchContent(videoId)
            }
            deepLinkRoute.contains("episode") -> {
                val videoId = deepLinkRoute.substringAfter("episode/")
                loadOrSearchContent(videoId)
            }
            deepLinkRoute.contains("live") -> {
                val videoId = deepLinkRoute.substringAfter("live/")
                loadOrSearchContent(videoId)
            }
            deepLinkRoute.contains("videos") -> {
                val videoId = deepLinkRoute.substringAfter("videos/")
                loadOrSearchContent(videoId)
            }
            deepLinkRoute.contains("video") -> {
                val videoId = deepLinkRoute.substringAfter("video/")
                routeVideo(videoId)
            }
            // A show link sets both showError and showShow to true, the same values the
            // unmatched-route branch posts.
            deepLinkRoute.contains("show/") -> {
                showError.value = true
                showShow.value = true
            }
            // Besides setting showError, this drops the route held by deepLinker, so later
            // route-state checks no longer see it.
            deepLinkRoute.contains("home") -> {
                showError.value = true
                deepLinker.clearRoute()
            }
            else -> {
                showError.value = true
                showShow.value = true
            }
        }
    }

    private fun showContent(show: Video) {
        // A video without an id still reaches the title signal, posted as an empty string.
        val id = show.id ?: ""
        showError.value = true
        deepLinkTitle.value = id
    }

    /**
     * Must be called before launchWelcomePageSignInFlow; the sign-in callbacks clear
     * launchWelcomePage on success and launchEpisodePage on cancel, and the purchase callbacks
     * clear launchWelcomePage on cancel and launchLivePage on purchase.
     */
    fun initialiseActivityResultLaunchers(activityResultCaller: ActivityResultCaller) {
        this.activityLauncherGi = globalIdentityPlugin.createSignInLauncher(
            activityResultCaller,
            onSuccess = { launchWelcomePage.clear() },
            onCancelled = { launchEpisodePage.clear() }
        )
        this.activityLauncherCommon = globalIdentityPlugin.createInAppPurchaseLauncher(
            activityResultCaller,
            onCancelled = { launchWelcomePage.clear() },
            onPurchased = { _ -> launchLivePage.clear() }
        )
    }

    fun navigateToLivePage() {
        // Only DeepLinkStatus.ROUTE takes the routed signal; NO_ROUTE and UNDEFINED both take the
        // fallback.
        when (deepLinker.getRouteState()) {
            DeepLinkStatus.ROUTE -> liveRouteSignal.clear()
            else -> liveFallbackSignal.clear()
        }
    }

    fun navigateToEpisodePage() {
        when (deepLinker.getRouteState()) {
            // With a route this clears launchWelcomePage, the same signal navigateToWelcomePage
            // uses.
            DeepLinkStatus.ROUTE -> launchWelcomePage.clear()
            else -> episodeFallbackSignal.clear()
        }
    }

    fun navigateToWelcomePage() {
        when (deepLinker.getRouteState()) {
            DeepLinkStatus.ROUTE -> launchWelcomePage.clear()
            else -> welcomeFallbackSignal.clear()
        }
    }

    fun navigateToHomePage() {
        launchHomePage.clear()
    }

    fun launchWelcomePageSignInFlow() {
        when (deepLinker.getRouteState()) {
            DeepLinkStatus.ROUTE -> {
                // With a route, starts sign-in through reset(); the elvis branch throws
                // IllegalStateException when activityLauncherGi is still null.
                activityLauncherGi?.reset() ?: error(
                    "Must call initialiseActivityResultLaunchers() before calling launchWelcomePageSignInFlow()"
                )
            }
            else -> signInFallbackSignal.clear()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any load or search still in flight so its callbacks no longer write to the
        // LiveData fields.
        disposables.clear()
    }
}
