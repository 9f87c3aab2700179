/*
 * Shows a purchase confirmation screen, loads the selected profile's avatar and then leaves,
 * either after a delay or when Back is pressed on the avatar. Both exits call
 * profileViewModel.onDeepLinkRoute(), and the fragment then reacts to the view model's LiveData. A
 * profiles list opens the profile picker when there is more than one profile, and the main
 * activity otherwise. A route event starts deep-link resolution once, which goes home on error, to
 * a pending deep link, or to a titled video route. Each navigation path calls finishAffinity
 * before launching the next screen.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.ui.loadImageDirect
import com.veltavo.plus.data.DataStoreProvider
import com.veltavo.plus.databinding.ProfileBinding
import com.veltavo.plus.deeplink.DeepLinkViewModel
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.infrastructure.deeplink.DeepLinkNavigator
import com.veltavo.plus.presentation.activities.LaunchState
import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import com.veltavo.plus.presentation.utils.ToggleState
import com.veltavo.plus.presentation.viewmodels.ProfileSwitchViewModel
import com.veltavo.plus.ui.components.models.TextAtomModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Shows the purchase success screen, then routes the user to home, profile selection or a pending deep link. */
class IAPPurchaseSuccessFragment : TrackedFragment() {

    private val profileViewModel by viewModel<ProfileSwitchViewModel>()
    private val lunaNavigator by inject<LunaLauncher>()
    private val userRepository by inject<DataStoreProvider>()
    private val deepLinkViewModel by viewModel<DeepLinkViewModel>()
    private val deepLinkData by inject<DeepLinker>()


    private val profileUtils by inject<ToggleState>()

    private val autoExitHandler = Handler()
    private val autoExitRunnable = Runnable { onBackPressed() }
    /**
     * This flag is set on the first route event and never reset, even in onDestroyView. So
     * observeDeepLinks registers its observers and calls routeDeepLink at most once per fragment
     * instance, even if route events repeat or the view is recreated.
     */
    private var routeHandled = false

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_iap_successful, container, false)
    }

    private lateinit var binding: ProfileBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProfileBinding.bind(view)
        profileUtils.setEnabled(false)
        showExistingUserText()
        observeProfileState()
        scheduleAutoExit()
        setupKeyListener()
    }

    override fun onDestroyView() {
        // This stops the pending auto-exit from calling onDeepLinkRoute after the view-scoped
        // observers that handle its result are gone.
        autoExitHandler.removeCallbacks(autoExitRunnable)
        super.onDestroyView()
    }

    private fun navigateHome() {
        activity?.let {
            it.finishAffinity()
            getViewModel().setCurrentScreen(AnalyticsPage.HOME.value, true)
            lunaNavigator.launchActivity(it)
        }
    }


    private fun navigateToDeepLink() {
        activity?.finishAffinity()
        DeepLinkNavigator.handlePendingDeepLink(lunaNavigator, deepLinkData)
    }

    private fun navigateToRoute(route: String) {
        activity?.finishAffinity()
        DeepLinkNavigator.navigateToVideo(lunaNavigator, route, deepLinkData)
    }

    private fun observeDeepLinks() {
        // When currentRoute is null, the safe call yields null and toString turns it into the text
        // "null", which is then routed as is.
        val route = deepLinkData.currentRoute?.name.toString()
        deepLinkViewModel.routeDeepLink(route)

        deepLinkViewModel.observeShowError().observe(viewLifecycleOwner) {
            navigateHome()
        }

        deepLinkViewModel.observeShowShow().observe(viewLifecycleOwner) {
            // This keeps only the first path segment for analytics, so "shows/abc" becomes
            // "shows". A route with no slash is used whole.
            val destination = route.substringBefore("/")
            getViewModel().setCurrentScreen(destination, true)
            navigateToDeepLink()
        }

        deepLinkViewModel.observeDeepLinkTitle().observe(viewLifecycleOwner) {
            navigateToRoute(it)
        }
    }

    /**
     * This is a plain private method, not a framework override. The Back key listener and the
     * auto-exit runnable both end up here.
     */
    private fun onBackPressed() {
        profileViewModel.onDeepLinkRoute()
    }

    private fun scheduleAutoExit() {
        // The Handler binds to the current thread's Looper, so this runs on the main thread; the
        // 3000 ms delay is cancelled when the view is destroyed.
        autoExitHandler.postDelayed(autoExitRunnable, 3000)
    }

    private fun observeProfileState() {
        profileViewModel.run {
            observeSelectedProfileData().observe(viewLifecycleOwner) { profile ->
                showProfileImage(profile)
            }

            observeProfilesList().observe(viewLifecycleOwner) { list ->
                activity?.finishAffinity()
                // A null list or one with a single profile skips the picker. For example, 2
                // profiles open ProfileLauncherActivity, while 1 launches the main activity
                // directly.
                if (list != null && list.size > 1) {
                    ProfileLauncherActivity.start(context, LaunchState.Success, list)
                } else {
                    activity?.let { lunaNavigator.launchActivity(it) }
                }
            }

            observeRouteEvent().observe(viewLifecycleOwner) {
                if (!routeHandled) {
                    routeHandled = true
                    observeDeepLinks()
                }
            }
        }
    }

    private fun showProfileImage(profile: Profile) {
        // Focus is placed on the avatar because the Back key listener set in setupKeyListener only
        // receives events while this view is focused.
        binding.profileImage.requestFocus()
        binding.profileImage.loadImageDirect(
            profile.imageUrl,
            onFailure = {
                binding.profileImage.visibility = View.GONE
                binding.profileImageFallBackText.visibility = View.VISIBLE
                binding.profileImageFallBackText.bindData(TextAtomModel(profile.name))
            },
        )
    }

    private fun setupKeyListener() {
        binding.profileImage.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed()
                true
            } else {
                false
            }
        }
    }

    private fun showExistingUserText() {
        // Only terminated users get the alternate subtitle. Everyone else keeps the text defined
        // in the layout.
        if (userRepository.isTerminatedUser()) {
            binding.successSubTitle.text =
                getString(R.string.iap_success_sub_title_existing_user)
        }
    }
}
