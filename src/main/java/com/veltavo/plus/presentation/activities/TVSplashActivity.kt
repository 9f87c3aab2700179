/*
 * Runs the TV splash screen: it times the first paint, starts the splash flow and turns the view
 * model's NavigationTarget states into progress, error or update views. Login state, router events
 * and profile lists from SplashViewModel2 are turned into DeepLinkViewModel navigation calls, and
 * that view model's signals then open home, welcome, sign-in or deep-link screens. Several exits
 * call startSplashCoroutine to ask for the splash to finish, and the splashFinished collector then
 * calls finish(). The launching intent is read on every onResume, while onNewIntent only stores
 * it, and the sign-in launcher must be built in onCreate before any login click. RxJava
 * subscriptions share one CompositeDisposable, which is cleared with activityController in
 * onDestroy.
 */
package com.veltavo.plus.presentation.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.presentation.LunaBaseActivity
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseDeepLinkHelper
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.DialogButtonType
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.databinding.ActivitySplashTvBinding
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.deeplink.DeepLinkViewModel
import com.veltavo.plus.fire.presentation.fragments.utils.DisplayUtils
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.gi.common.launchers.GiResetter
import com.veltavo.plus.infrastructure.controller.PlatformController
import com.veltavo.plus.infrastructure.deeplink.DeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.DeepLinkNavigator
import com.veltavo.plus.legacy.consent.ConsentManager
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresentation
import com.veltavo.plus.legacyuseronboarding.main.ui.OnboardingNavigator
import com.veltavo.plus.legacyuseronboarding.main.ui.OnboardingUiHandler
import com.veltavo.plus.presentation.NavigationTarget
import com.veltavo.plus.presentation.ScreenState
import com.veltavo.plus.presentation.activities.television.FrictionlessSubscriptionSuccessActivity
import com.veltavo.plus.presentation.activities.television.WelcomeLauncherActivity
import com.veltavo.plus.presentation.fragments.LegacyUsersPopUpFragment
import com.veltavo.plus.presentation.fragments.television.WelcomeFragment
import com.veltavo.plus.presentation.routers.ActivityRouter
import com.veltavo.plus.presentation.utils.PlusLoadingDialogHelper
import com.veltavo.plus.presentation.utils.SessionManager
import com.veltavo.plus.presentation.viewmodel.PaywallViewModel
import com.veltavo.plus.presentation.viewmodel.SignUpViewModel
import com.veltavo.plus.presentation.viewmodels.ContextViewModel
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.splash.options.api.SplashOptionsBinder
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel2
import com.veltavo.plus.splash.router.presentation.events.RouterEvent
import com.veltavo.plus.ui.components.utils.ErrorDialogHandler
import com.veltavo.plus.ui.components.utils.loadImage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The activity is also the OnboardingUiHandler: onStart passes it into showOnboarding, so popups
 * from that flow come back through trackEvent.
 */
class TVSplashActivity : LunaBaseActivity(), OnboardingUiHandler {

    private val deepLinkViewModel by viewModel<DeepLinkViewModel>()
    private val splashViewModel: SplashViewModel2 by viewModel()
    private val presentationViewModel: ProfileViewModel by viewModel()
    private val splashStateViewModel: SplashViewModel by viewModel()
    private val userSessionViewModel: PaywallViewModel by viewModel()
    private val legacyViewModel: SignUpViewModel by viewModel()
    private val homeViewModel: ContextViewModel by viewModel()
    private val lunaNavigator: LunaLauncher by inject()
    private val activityController: PlatformController by inject()
    private val navigationRouter: ActivityRouter by inject()
    private val splashOptionsApi: SplashOptionsBinder by inject()
    private val deepLinkRouter: DeepLinkHandler by inject()
    private val onboardingUi: OnboardingNavigator by inject()
    private val consentManager: ConsentManager by inject()
    private val coroutineProvider: CoroutineDispatchers by inject()
    private val deepLinkStore: DeepLinker by inject()
    private val connectivityProvider: ConnectivityProvider by inject()
    private val disposables = CompositeDisposable()
    /**
     * Captured on every renderSplashState call, so logScreenLoadTime always pairs the latest
     * content load time with the paint time measured after it.
     */
    private var contentLoadTime = 0L
    /**
     * Created lazily on first use, which is trackSplashLoad in onCreate.
     */
    private val screenLoadTimer by lazy { ScreenLoadTimer() }
    private val browseUseCase: BrowseDeepLinkHelper by inject()
    private val sessionManager: SessionManager by inject()
    private val launcherFactory: GlobalIdentityPlugin by inject()
    private lateinit var binding: ActivitySplashTvBinding
    /**
     * Stays null until initActivityResultLaunchers runs in onCreate, and onLoginClicked throws
     * while it is null.
     */
    private var activityResultLaunchers: GiResetter? = null
    private var shouldRestartOnPause = false

    private val dialogHelper: PlusLoadingDialogHelper by inject()

    override fun navigateToUrl(url: String) {
    }

    override fun showScreen(
        context: Context,
        legacyUserOnboardingEventHandler: OnboardingPresentation
    ) {
    }

    /**
     * Button click and dismiss both call splashViewModel.dismiss, so the flow goes on the same way
     * whichever path closes the popup.
     */
    override fun trackEvent(
        title: String,
        message: String,
        positiveButtonTargetUrl: String,
        positiveButtonLabel: String,
        negativeButtonLabel: String
    ) {
        LegacyUsersPopUpFragment.newInstance(title, message, positiveButtonTargetUrl).apply {
            onButtonClickAction = {
                splashViewModel.dismiss()
            }
            onDismissListener = android.content.DialogInterface.OnDismissListener {
                splashViewModel.dismiss()
            }
            show(supportFragmentManager, tag)
        }
    }

    companion object

    /**
     * True only when all three hold, for example an ACTION_MAIN intent with no data URI arriving
     * in a task whose root is another activity; a VIEW intent carrying a URI returns false and
     * goes through the splash.
     */
    private fun isLauncherLaunch(): Boolean {
        return !isTaskRoot && Intent.ACTION_MAIN == intent.action && intent.data == null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() does not return by itself, so onCreate returns right after it. No binding is
        // inflated and no observers are registered for this instance.
        if (isLauncherLaunch()) {
            finish()
            return
        }
        // binding is lateinit, so every method that touches views must run after this line; that
        // is why the launcher check above returns before any of them.
        binding = ActivitySplashTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs first so the content-load timer starts before any observer below can call
        // renderSplashState.
        trackSplashLoad()
        initPlatformSpecificFlow()
        observeViewModelState()
        subscribeToCompletionEvents()
        collectLauncherEvents()
        collectSplashUpdates()
        setupClickListeners()
        observeViewModelEvents()
        setupDebugOptions()
        // Must run before the sign-in button can be clicked, because onLoginClicked needs the
        // launcher created here.
        initActivityResultLaunchers(this)

        val intent = getIntent()
        // The start source is tracked once for each creation, from the intent that created the
        // activity; intents that come later through onNewIntent are not tracked again.
        handleRemoteButtonIntent(intent)
    }

    /**
     * Each NavigationTarget maps to one view setup; for example ShowTarget shows only the progress
     * bar, and DetailsTarget shows a focused retry button labelled by getRetryButtonLabel and a
     * message from getErrorMessage.
     */
    private fun renderSplashState(screenState: NavigationTarget) {
        // Timing is read on every state, WatchTarget included, but only DetailsTarget,
        // SettingsTarget (through showConnectionError) and SearchTarget report it through
        // logScreenLoadTime.
        contentLoadTime = screenLoadTimer.getContentLoadTime()
        screenLoadTimer.setScreenPaintStartTimestamp()

        when (screenState) {
            is NavigationTarget.WatchTarget -> {
                Timber.d("Starting state do nothing")
            }
            is NavigationTarget.ShowTarget -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.statusText.visibility = View.GONE
                binding.helpUrlGroup.visibility = View.GONE
                binding.updateButton.visibility = View.GONE
                binding.txtErrorCode.visibility = View.GONE
            }
            is NavigationTarget.DetailsTarget -> {
                binding.progressBar.visibility = View.GONE
                binding.statusText.visibility = View.GONE
                binding.helpUrlGroup.visibility = View.VISIBLE
                binding.updateButton.visibility = View.GONE
                binding.errorSubText.visibility = View.GONE
                binding.errorTextHeader.visibility = View.GONE
                binding.errorButton.visibility = View.VISIBLE
                binding.errorButton.text = getRetryButtonLabel()
                binding.errorButton.requestFocus()
                binding.errorText.visibility = View.VISIBLE
                binding.errorText.text = getErrorMessage()
                binding.txtErrorCode.visibility = View.VISIBLE
                logScreenLoadTime()
            }
            is NavigationTarget.SettingsTarget -> {
                showConnectionError()
            }
            is NavigationTarget.HomeTarget -> {
                showGeoblockingError()
            }
            is NavigationTarget.SearchTarget -> {
                binding.progressBar.visibility = View.GONE
                binding.statusText.visibility = View.GONE
                binding.helpUrlGroup.visibility = View.GONE
                binding.txtErrorCode.visibility = View.GONE
                binding.updateButton.visibility = View.GONE
                logScreenLoadTime()
            }
            is NavigationTarget.ProfileTarget -> {
                showUpdateRequired()
            }
            is NavigationTarget.KidsTarget -> {
                // KidsTarget changes no views; it asks activityController for the profile status,
                // and the answer comes back through the status flow collected in
                // collectLauncherEvents.
                showInterstitial()
            }
            is NavigationTarget.SportsTarget -> {
                // SportsTarget shows the consent banner instead of splash views; see
                // showCommonError.
                showCommonError()
            }
        }
    }

    /**
     * Reads a boolean extra keyed by ElementType.REMOTEBUTTON.value: true records PARTNERBUTTON as
     * the start source, and a missing or false extra records HOMESCREEN.
     */
    private fun handleRemoteButtonIntent(intent: Intent) {
        if (intent.getBooleanExtra(ElementType.REMOTEBUTTON.value, false)) {
            splashViewModel.trackStartSource(ElementType.PARTNERBUTTON.value)
        } else {
            splashViewModel.trackStartSource(ElementType.HOMESCREEN.value)
        }
    }

    private fun showUpdateRequired() {
        binding.progressBar.visibility = View.GONE
        binding.statusText.visibility = View.GONE
        binding.helpUrlGroup.visibility = View.GONE
        binding.errorButton.visibility = View.GONE
        binding.errorTextHeader.visibility = View.GONE
        binding.errorSubText.visibility = View.GONE
        binding.updateButton.visibility = View.VISIBLE
        binding.updateButton.requestFocus()
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = getString(R.string.splash_update_message)
        binding.txtErrorCode.visibility = View.VISIBLE
    }

    private fun showInterstitial() {
        activityController.platformProfileStatus(this, lifecycleScope, null)
    }

    /**
     * Called for each status value after the first, so every later platform status change starts
     * navigation on launch again.
     */
    private fun onPlatformStatusUpdated() {
        splashViewModel.navigateOnLaunch()
    }

    /**
     * This is the only render path that wires and shows the signIn button; its click goes through
     * the launcher built in initActivityResultLaunchers.
     */
    private fun showGeoblockingError() {
        binding.progressBar.visibility = View.GONE
        binding.errorText.visibility = View.VISIBLE
        binding.errorSubText.visibility = View.VISIBLE
        binding.errorTextHeader.visibility = View.VISIBLE
        binding.errorButton.visibility = View.GONE
        binding.updateButton.visibility = View.GONE
        binding.errorTextHeader.text = getString(R.string.splash_error_message_header_geoblocking)
        binding.errorText.text = getString(R.string.splash_error_message_line1_geoblocking)
        binding.errorSubText.text = getString(R.string.splash_error_message_line2_geoblocking)
        binding.signIn.setOnClickListener { onLoginClicked() }
        binding.errorSubText.text = getString(R.string.splash_error_message_line2_courtesy)
        binding.signIn.visibility = View.VISIBLE
    }

    /**
     * The banner callback retries the splash flow, and an error from the returned stream calls
     * onRefresh; no success handler is given. The subscription joins disposables, so it ends in
     * onDestroy.
     */
    private fun showCommonError() {
        consentManager.showBanner(this) {
            splashViewModel.onRetry()
        }.subscribeBy(
            onError = { splashViewModel.onRefresh() }
        ).addTo(disposables)
    }

    private fun showConnectionError() {
        binding.progressBar.visibility = View.GONE
        binding.statusText.visibility = View.GONE
        binding.errorButton.visibility = View.GONE
        binding.updateButton.visibility = View.GONE
        binding.errorTextHeader.visibility = View.VISIBLE
        binding.errorTextHeader.text = getString(R.string.splash_error_message_header_geoblocking)
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = getString(R.string.splash_error_message_line1_geoblocking)
        binding.errorSubText.visibility = View.VISIBLE
        binding.errorSubText.text = getString(R.string.splash_error_message_line2_geoblocking)
        binding.txtErrorCode.visibility = View.VISIBLE
        // Formats the code text with a fixed number, whereas the errorEvents observer formats the
        // code carried by each event.
        binding.txtErrorCode.text =
            getString(
                R.string.splash_error_code,
                404
            )
        logScreenLoadTime()
    }

    /**
     * The paint time is measured from the setScreenPaintStartTimestamp call in the most recent
     * renderSplashState.
     */
    private fun logScreenLoadTime() {
        val screenPaintTime = screenLoadTimer.getScreenPaintTime()
        splashViewModel.triggerBrowseEvent(contentLoadTime, screenPaintTime)
    }

    /**
     * The message and CTA label are read from the views as they are when the event arrives, so an
     * event that comes before its matching screen state records the previous text. The ErrorEvent
     * is changed in place before it is tracked.
     */
    private fun logErrorEvent(result: Pair<ErrorEvent, NavigationTarget>) {
        val error = result.first
        error.errorMessage = binding.errorText.text.toString()
        error.errorActions = listOf(
            ErrorPayload.ErrorCTA(
                DialogButtonType.TRY_AGAIN.toString(),
                binding.errorButton.text.toString()
            )
        )
        splashViewModel.trackErrorEvent(error)
    }

    private fun trackSplashLoad() {
        splashViewModel.setCurrentScreen(AnalyticsPage.SPLASH.value)
        screenLoadTimer.setContentLoadStartTimestamp()
    }

    private fun initPlatformSpecificFlow() {
        // With the flag on, the flow starts at once; with it off, loadNextScreen waits until
        // securityProviderInstalled fires after installSecurityProvider.
        if (FeatureFlags.defaultFlag) {
            loadNextScreen()
        } else {
            observeSplashOptions()
            splashViewModel.installSecurityProvider(this)
        }
    }

    private fun observeViewModelState() {
        splashViewModel.splashScreenState.observe(this) { renderSplashState(it) }
        splashViewModel.errorEvents.observe(this) { result ->
            logErrorEvent(result)
            // Set after logErrorEvent, so the tracked event holds the message text and this line
            // only updates the code shown on screen.
            binding.txtErrorCode.text = getString(
                R.string.splash_error_code,
                result.first.errorCode.toInt()
            )
        }
        splashViewModel.userLoginState.observe(this) { state ->
            binding.statusText.visibility = View.GONE
            // Only Switch2.On goes to the episode page; any other state runs navigateOnLaunch
            // again.
            if (state == Switch2.On) {
                // The flow starts whether or not a loading dialog is already visible; it shows no
                // dialog of its own.
                deepLinkViewModel.navigateToEpisodePage()
            } else {
                splashViewModel.navigateOnLaunch()
            }
        }
        splashViewModel.routerEvents.observe(this) { event ->
            event.handleContent { handleNavigationEvent(this) }
        }
        splashViewModel.profiles.observe(this) { profiles ->
            homeViewModel.loadSideNavIcons()
            // Two or more profiles open the profile picker and ask for the splash to finish; zero
            // or one, an empty list included, goes straight to openHomeScreen.
            if (profiles.size > 1) {
                startSplashCoroutine()
                ProfileLauncherActivity.start(this, LaunchState.Failure, profiles)
            } else {
                openHomeScreen() // Splash flow stopped in openHomeScreen()
            }
        }
    }

    private fun collectLauncherEvents() {
        lifecycleScope.launch {
            // drop(1) skips the first value the flow gives, so only later status changes call
            // onPlatformStatusUpdated; the collector is cancelled with lifecycleScope.
            activityController.status.drop(1).collect { onPlatformStatusUpdated() }
        }
    }

    private fun collectSplashUpdates() {
        // This collects on the Default dispatcher: the splash is finished from that context once
        // the next screen has been started.
        lifecycleScope.launch(coroutineProvider.getDefault()) {
            splashViewModel.splashFinished.collect { finish() }
        }
    }

    private fun subscribeToCompletionEvents() {
        // Each subscription is added to disposables, so all three stop when onDestroy clears it.
        disposables.addAll(
            presentationViewModel.subscriptionRequiredEvent.subscribe {
                // Started with applicationContext rather than the activity, and the splash is not
                // asked to finish here.
                TVMissingEntitlementActivity.start(applicationContext, showExitScreen = true, showProgressBar = false)
            },

            presentationViewModel.noItemEvent.subscribe {
                navigateToSubscriptionGuide()
            },
            presentationViewModel.itemEvent.subscribe {
                deepLinkViewModel.navigateToWelcomePage()
            }
        )
    }

    private fun setupClickListeners() {
        // The retry starts the flow again and swaps the error views for the progress bar at once,
        // before any new state arrives.
        binding.errorButton.setOnClickListener {
            loadNextScreen()
            it.visibility = View.GONE
            binding.errorText.visibility = View.GONE
            binding.errorTextHeader.visibility = View.GONE
            binding.errorSubText.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        }
        binding.updateButton.setOnClickListener {
            launchPlayStore()
        }
    }

    private fun setupDebugOptions() {
        // The two actions are handed over in the same order as the two buttons: router navigation
        // first, then the live page.
        splashOptionsApi.bindButtons(
            binding.debugOptions.primaryButton,
            binding.debugOptions.secondaryButton,
            { navigationRouter.navigate(this) },
            { deepLinkViewModel.navigateToLivePage() }
        )
    }

    private fun initActivityResultLaunchers(activity: ActivityResultCaller) {
        // Built in onCreate from GlobalIdentityPlugin: success checks the paywall, an error
        // finishes the splash, and cancelling opens SignInActivity.
        activityResultLaunchers =
            launcherFactory.createSignInLauncher(
                source = activity,
                onSuccess = { legacyViewModel.checkPaywall() },
                onError = { finish() },
                onCancelled = { openSignIn() }
            )
    }

    private fun onLoginClicked() {
        // Throws instead of ignoring the click when onCreate has not yet built the launcher.
        activityResultLaunchers?.reset()
            ?: throw IllegalStateException("Must call initialiseActivityResultLaunchers() before calling onLoginClicked()")
    }

    private fun handleIntent(callingIntent: Intent) {
        // A VIEW intent with data is parsed for browse tracking; its query is stored, for example
        // "q=abc" from "…?q=abc", or "" when there is no query, and the intent goes to
        // deepLinkStore. Any other intent clears the attribute and goes to deepLinkRouter.
        if (callingIntent.data != null && Intent.ACTION_VIEW == callingIntent.action) {
            val dataUri = Uri.parse(callingIntent.dataString)
            browseUseCase.parseQueryFromUri(dataUri)
            val query = dataUri.query ?: ""
            splashViewModel.setAttributeValue(query)
            deepLinkStore.onNewIntent(callingIntent)
            return
        }
        splashViewModel.setAttributeValue("")
        deepLinkRouter.handleDeepLink(callingIntent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only stores the intent; onResume, which follows, is where it is handled.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        if (shouldRestartOnPause) startSplashCoroutine()
    }

    override fun onBackPressed() {
        // The back click is tracked before super, which may finish the activity.
        splashViewModel.triggerClickEvent(ElementType.BACKBUTTON.value)
        super.onBackPressed()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume, after onResume has handled the current intent.
        splashStateViewModel.onSplashFinished()
    }

    private fun handleDeepLinkRoute() {
        DeepLinkNavigator.handlePendingDeepLink(lunaNavigator, deepLinkStore)
    }

    /**
     * Handles the stored intent on every resume, so coming back to the splash handles the same
     * intent again.
     */
    override fun onResume() {
        super.onResume()
        val intent = getIntent()
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, with this activity passed as three of the four arguments.
        onboardingUi.showOnboarding(
            this, this, splashViewModel, this
        )

    }

    private fun observeDeepLinks() {
        val route = deepLinkStore.currentRoute
        // With no current route, route?.name is null and toString() gives the text "null", which
        // is then routed.
        val deepLinkRouteName = route?.name.toString()
        deepLinkViewModel.routeDeepLink(deepLinkRouteName)
        // Removing the old observers first stops repeated calls from stacking handlers on the same
        // signals.
        deepLinkViewModel.observeShowError().removeObservers(this)
        deepLinkViewModel.observeShowShow().removeObservers(this)
        deepLinkViewModel.observeDeepLinkTitle().removeObservers(this)
        deepLinkViewModel.observeShowError().observe(this) {
            openHomeScreen()
        }
        deepLinkViewModel.observeShowShow().observe(this) {
            // The screen name is the part of the route before the first "/", for example
            // "show/abc" becomes "show".
            splashViewModel.setCurrentScreen(deepLinkRouteName.substringBefore("/"), true)
            handleDeepLinkRoute()
        }
        deepLinkViewModel.observeDeepLinkTitle().observe(this) { deepLink ->
            routeDeepLink(deepLink)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 only sets the dismissed flag; every result, even one with null data, is
        // passed on to activityController.
        if (requestCode == 1) {
            splashStateViewModel.setDismissed(true)
        }
        activityController.handleIntent(data, this, requestCode)
    }

    private fun observeSplashOptions() {
        // Registered only when the flag is off: an install error shows the Play services dialog,
        // success starts the flow, and each navigation event installs the provider again.
        splashViewModel.providerInstallError.observe(this) { errorCode ->
            showErrorDialog(errorCode)
        }
        splashViewModel.securityProviderInstalled.observe(this) {
            loadNextScreen()
        }
        splashStateViewModel.getNavigationEvent().observe(this) {
            splashViewModel.installSecurityProvider(this)
        }
    }

    private fun showErrorDialog(errorCode: Int) {
        // The dialog's callback closes every activity in the task through finishAffinity.
        ErrorDialogHandler.showGooglePlayErrorDialog(errorCode, this) {
            finishAffinityAndExit()
        }
    }

    private fun navigateToFrictionlessSuccess() {
        // The next screen is started before the finish request, so the task is not left empty.
        FrictionlessSubscriptionSuccessActivity.start(this)
        startSplashCoroutine()
    }

    /**
     * Only sends the finish request on the Default dispatcher; this method itself never calls
     * finish().
     */
    private fun startSplashCoroutine() {
        lifecycleScope.launch(coroutineProvider.getDefault()) {
            splashViewModel.dispatchFinishRequestAsync()
        }
    }

    private fun handleNavigationEvent(it: RouterEvent) {
        when (it) {
            RouterEvent.Paywall -> {
                // The dismissed flag is cleared before the entitlement screen opens.
                sessionManager.setDialogDismissed(false)
                TVMissingEntitlementActivity.start(
                    applicationContext,
                    showExitScreen = true,
                    showProgressBar = false
                )
            }
            RouterEvent.Landing -> deepLinkViewModel.navigateToWelcomePage()
            RouterEvent.Main -> deepLinkViewModel.navigateToEpisodePage()
            RouterEvent.CustomNavigation -> deepLinkViewModel.navigateToLivePage()
            RouterEvent.Finish -> navigateToFrictionlessSuccess()
            // Territory selection reuses the profile-status path, so it also comes back through
            // collectLauncherEvents.
            RouterEvent.TerritorySelection -> showInterstitial()
            else -> Unit
        }
    }

    private fun observeViewModelEvents() {
        deepLinkViewModel.observeWelcomeFallbackSignal().observe(this) {
            // replace only swaps fragments in the window content container; the splash views added
            // by setContentView stay there.
            val fragmentManager = supportFragmentManager.beginTransaction()
            fragmentManager.replace(
                android.R.id.content,
                WelcomeFragment.create()
            )
            fragmentManager.commit()
        }
        deepLinkViewModel.observeLaunchWelcomePage().observe(this) {
            // Every retry calls observeDeepLinks again, which replaces the observers on the same
            // signals.
            observeDeepLinks()
        }
        deepLinkViewModel.observeSignInFallbackSignal().observe(this) {
            observeErrorState()
        }
        deepLinkViewModel.observeLiveRouteSignal().observe(this) {
            dialogHelper.showPlusLoadingDialog(this)
        }
        deepLinkViewModel.observeEpisodeFallbackSignal().observe(this) {
            // The loaded profiles arrive in the profiles observer in observeViewModelState, which
            // picks the picker or home.
            splashViewModel.loadUserProfiles()
        }
        deepLinkViewModel.observeLaunchHomePage().observe(this) {
            openHomeScreen()
        }
    }

    private fun observeErrorState() {
        // Each config shows the progress bar and loads its TV background at screen width; the
        // lambda passed to loadImage asks for the splash to finish and opens
        // WelcomeLauncherActivity.
        userSessionViewModel.welcomeConfig.observe(this) { welcomeConfig ->
            binding.progressBar.visibility = View.VISIBLE
            loadImage(this, welcomeConfig.backgroundTelevision, {
                startSplashCoroutine()
                WelcomeLauncherActivity.launch(this)
            }, DisplayUtils.getScreenWidth(this))
        }
        // Called after the observer is registered, so a config produced by this call is seen.
        userSessionViewModel.startObservingPurchases()
    }

    private fun routeDeepLink(url: String?) {
        DeepLinkNavigator.navigateToVideo(lunaNavigator, url, deepLinkStore)
    }

    private fun navigateToSubscriptionGuide() =
        SubscriptionGuideActivity.start(
            this,
            SubscriptionGuideActivity.SubscriptionGuideDismissalState.SignOut,
            showExitScreen = true
        )

    private fun launchPlayStore() {
        // The URI is the play_store_base_url string with the TV package name added to it.
        val playStoreIntent =
            Intent(Intent.ACTION_VIEW)
                .setData(
                    Uri.parse(
                        resources.getString(R.string.play_store_base_url) + "com.veltavo.discoveryplus.androidtv"
                    )
                )
        // With the flag off, the intent is tied to the Play Store package, so no other app that
        // handles the URI can take it.
        if (!FeatureFlags.defaultFlag) {
            playStoreIntent.setPackage("com.android.vending")
        }
        startActivity(playStoreIntent)
    }

    private fun openSignIn() {
        startActivity(Intent(this, SignInActivity::class.java))
    }

    private fun openHomeScreen() {
        // Asks for the splash to finish before setting the HOME screen and launching the next
        // activity.
        startSplashCoroutine()
        splashViewModel.setCurrentScreen(AnalyticsPage.HOME.value, true)
        lunaNavigator.launchActivity(this)
    }

    private fun getErrorMessage(): String {
        // Conditions are checked in order: LoadingState gives poor internet, ContentState gives no
        // internet, then no connection gives the network message. For example, ErrorState while
        // offline gives splash_network_error_message, and ErrorState while online gives the
        // generic message.
        return getString(
            when {
                splashViewModel.connectionErrorState.value is ScreenState.LoadingState ->
                    R.string.error_poor_internet_title
                splashViewModel.connectionErrorState.value is ScreenState.ContentState ->
                    R.string.error_no_internet_title
                !connectivityProvider.isConnected() ->
                    R.string.splash_network_error_message
                else ->
                    R.string.splash_generic_error_message
            }
        )
    }

    /**
     * "Try again" only for ErrorState with a live connection; ErrorState while offline, or any
     * other state, gives "OK".
     */
    private fun getRetryButtonLabel(): String =
        if (splashViewModel.connectionErrorState.value is ScreenState.ErrorState && connectivityProvider.isConnected())
            getString(R.string.button_try_again)
        else getString(R.string.ok)

    private fun finishAffinityAndExit() {
        finishAffinity()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityController.clear()
        // clear() disposes every subscription added so far, including banner subscriptions from
        // showCommonError.
        disposables.clear()
    }

    /**
     * The one place the splash flow starts: the flag path, the security-provider callback and the
     * error button all call it.
     */
    internal fun loadNextScreen() {
        splashViewModel.startSplashFlow()
    }
}
