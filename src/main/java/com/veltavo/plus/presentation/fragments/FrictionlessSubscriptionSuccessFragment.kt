package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.ui.loadImageDirect
import com.veltavo.plus.databinding.FrictionlessSuccessBinding
import com.veltavo.plus.deeplink.DeepLinkViewModel
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.infrastructure.deeplink.DeepLinkNavigator
import com.veltavo.plus.presentation.activities.LaunchState
import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import com.veltavo.plus.presentation.model.LaunchProfileState
import com.veltavo.plus.presentation.viewmodels.ProfileSwitchViewModel
import com.veltavo.plus.ui.components.models.TextAtomModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Shows the profile image after a subscription succeeds and routes onward when the start button is
 * tapped. The tap asks ProfileSwitchViewModel to route, and its route event starts the deep-link
 * lookup in DeepLinkViewModel. That lookup's three LiveData streams decide whether to open home, a
 * pending deep link or a video. UI events separately send the user to the profile launcher or
 * home.
 */
@Suppress("TooManyFunctions", "LongMethod")
class FrictionlessSubscriptionSuccessFragment : TrackedFragment() {
    companion object {
        fun newInstance(): FrictionlessSubscriptionSuccessFragment = FrictionlessSubscriptionSuccessFragment()
    }

    /**
     * Null whenever no view exists, which lets viewBinding detect access outside the view's
     * lifetime.
     */
    private var binding: FrictionlessSuccessBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val viewBinding: FrictionlessSuccessBinding
        get() = binding!!
    /**
     * Both view models come from Koin's viewModel delegate, so they are scoped to this fragment.
     */
    private val subscriptionViewModel by viewModel<ProfileSwitchViewModel>()
    private val deepLinkViewModel by viewModel<DeepLinkViewModel>()
    /**
     * Injected lazily from Koin and used by every path that leaves this screen.
     */
    private val lunaNavigator by inject<LunaLauncher>()
    private val deepLinkHandler by inject<DeepLinker>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrictionlessSuccessBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The binding is released in onDestroyView, so it is not held after the view is destroyed.
     */
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Tapping only triggers the view model, and navigation waits for its route event, which
        // reaches onContinueEvent.
        viewBinding.startWatchingButton.setOnClickListener { onContinueClick(it) }
    }

    private fun onContinueClick(it: View?) {
        continueSubscription()
    }

    private fun continueSubscription() {
        subscriptionViewModel.onDeepLinkRoute()
    }

    private fun observeViewModel() {
        with(subscriptionViewModel) {
            // Each emitted profile reloads the image, so a changed selection replaces the previous
            // picture or fallback.
            observeSelectedProfileData().observe(viewLifecycleOwner) {
                showProfileImage(it)
            }
            // Collection is tied to the view's lifecycle, so it stops when the view is destroyed
            // and starts again when it is recreated.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                observeUiEvents().collect {
                    // Only the two launch states navigate, and any other state is just logged.
                    when (it) {
                        is LaunchProfileState.LaunchProfileScreen -> navigateToProfileLauncher(it.profileList)
                        is LaunchProfileState.LaunchProfileEmpty -> startHomeActivity()
                        else -> Timber.d("Not defined")
                    }
                }
            }
            // The event carries Unit, so onContinueEvent uses only the fact that it fired.
            observeRouteEvent().observe(viewLifecycleOwner, ::onContinueEvent)
        }
    }

    private fun onContinueEvent(unit: Unit) {
        observeDeepLink()
    }

    private fun showProfileImage(it: Profile) {
        viewBinding.apply {
            // On a load failure the image is hidden and its fallback text view is shown in its
            // place.
            profileImage.loadImageDirect(
                imageUrl = it.imageUrl,
                // Falls back to the profile name when the image cannot be shown
                onFailure = {
                    profileImage.visibility = View.GONE
                    profileImageFallBackText.apply {
                        visibility = View.VISIBLE
                        bindData(TextAtomModel(it.name))
                    }
                },
            )
        }
    }

    private fun navigateToProfileLauncher(profiles: List<Profile>) {
        // Clears this activity and the ones below it in the task before the launcher starts, so
        // Back cannot return here.
        requireActivity().finishAffinity()
        ProfileLauncherActivity.start(context, LaunchState.Success, profiles)
    }

    private fun observeDeepLink() {
        val currentRoute = deepLinkHandler.currentRoute
        // With no current route this becomes the string "null", because toString on a null
        // receiver yields "null", and that string is still sent for routing.
        val route = currentRoute?.name.toString()
        deepLinkViewModel.routeDeepLink(route)
        with(deepLinkViewModel) {
            // Old observers are dropped before new ones are added, so a repeated route event
            // leaves one observer per stream rather than stacking duplicates.
            observeShowError().removeObservers(viewLifecycleOwner)
            observeShowShow().removeObservers(viewLifecycleOwner)
            observeDeepLinkTitle().removeObservers(viewLifecycleOwner)
            // An error result sends the user to the home tab.
            observeShowError().observe(
                viewLifecycleOwner,
                ::onHomeRequested,
            )
            // The route string from this call is captured here, so the screen recorded later
            // matches the route that was requested.
            observeShowShow().observe(viewLifecycleOwner) {
                onDeepLinkRequested(route, it)
            }
            // The emitted title string is passed on as the video id.
            observeDeepLinkTitle().observe(
                viewLifecycleOwner,
                ::navigateToDeepLink,
            )
        }
    }

    private fun onHomeRequested(it: Boolean?) = navigateToHomeTab()

    private fun onDeepLinkRequested(deepLinkRouteName: String, it: Boolean?) {
        // Records the part of the route before the first slash, so "shows/42" gives "shows", and a
        // route with no slash is used whole.
        getViewModel().setCurrentScreen(deepLinkRouteName.substringBefore("/"), true)
        finishWithDeepLink()
    }

    private fun startHomeActivity() {
        requireActivity().finishAffinity()
        // The finishing activity can still serve as the launch context because finishAffinity only
        // schedules the finish.
        lunaNavigator.launchActivity(requireActivity())
    }

    private fun finishWithDeepLink() {
        requireActivity().finishAffinity()
        // Leaves resolving the pending link to DeepLinkNavigator, which gets the launcher and the
        // deep linker.
        DeepLinkNavigator.handlePendingDeepLink(
            lunaSDK = lunaNavigator,
            deepLinker = deepLinkHandler,
        )
    }

    private fun navigateToDeepLink(it: String) {
        requireActivity().finishAffinity()
        DeepLinkNavigator.navigateToVideo(
            lunaSDk = lunaNavigator,
            id = it,
            deepLinker = deepLinkHandler,
        )
    }

    private fun navigateToHomeTab() {
        requireActivity().finishAffinity()
        // The home page is recorded as the current screen before the home activity launches.
        getViewModel().setCurrentScreen(AnalyticsPage.HOME.value, true)
        lunaNavigator.launchActivity(requireActivity())
    }
}
