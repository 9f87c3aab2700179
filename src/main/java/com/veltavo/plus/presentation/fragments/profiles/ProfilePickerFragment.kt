/*
 * Shows the profiles passed in as arguments in a grid and lets the user select, add or edit one,
 * reacting to profile-switch and linking events. onViewCreated binds the view, reads and clears
 * the arguments, hands the list to the management view model and then subscribes to its LiveData
 * and to two flows. Each profile list emission rebuilds the grid through renderProfiles, and grid
 * taps come back through profileActionHandler to the select, add or edit paths. The binding is
 * only usable between onViewCreated and onDestroyView, and the profiles field is replaced by
 * whatever list the grid last displayed.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.databinding.ProfilePickerBinding
import com.veltavo.plus.infrastructure.controller.PlatformController
import com.veltavo.plus.interactor.FragmentNavigator
import com.veltavo.plus.presentation.fragments.AlertFragment
import com.veltavo.plus.presentation.fragments.BaseFullScreenDialogFragment
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.fragments.TrackedFragment
import com.veltavo.plus.presentation.interfaces.VisibilityListener
import com.veltavo.plus.presentation.model.LaunchProfileState
import com.veltavo.plus.presentation.model.LinkingProfileState
import com.veltavo.plus.presentation.viewmodels.ProfileManagementViewModel
import com.veltavo.plus.presentation.viewmodels.ProfileSwitchViewModel
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.ui.components.utils.replaceFragment
import com.veltavo.plus.ui.components.views.ItemGridView
import com.veltavo.plus.ui.components.views.ProfilePickerPresenter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfilePickerFragment : TrackedFragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: ProfilePickerBinding? = null
    /**
     * Number of loaded profiles before the synthetic add entry is appended; handed to
     * EditProfileFragment.
     */
    private var profileCount = 0
    /**
     * Stays null unless the host context implements VisibilityListener, in which case progress
     * show/hide calls are silently skipped.
     */
    private var progressListener: VisibilityListener? = null
    /**
     * Starts as the argument list, then becomes the displayed list including any add entry, which
     * is what hasKidsProfile scans.
     */
    private var profiles: List<Profile> = emptyList()
    /**
     * The non-null assertion throws if used before onViewCreated binds or after onDestroyView
     * clears the backing field.
     */
    private val binding get() = _binding!!
    private val interactor: FragmentNavigator by inject()
    private val controller: PlatformController by inject()
    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and shared with other fragments there.
     */
    private val profilesViewModel: ProfileManagementViewModel by sharedViewModel()
    private val pickerViewModel: ProfileSwitchViewModel by sharedViewModel()

    interface ProfileActionHandler {
        fun onProfileAction(profile: Profile, isEdit: Boolean)
    }

    /**
     * The edit flag is checked first, so an edit action goes to the edit screen even on the add
     * entry; otherwise isAddProfile picks add versus select.
     */
    private val profileActionHandler = object : ProfileActionHandler {
        override fun onProfileAction(profile: Profile, isEdit: Boolean) {
            if (isEdit) {
                onEditProfileClicked(profile)
                return
            }
            if (profile.isAddProfile) {
                onAddProfileClicked(profile)
            } else {
                onSelectProfileClicked(profile)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VisibilityListener) {
            progressListener = context
        }
    }

    /**
     * Only inflates the layout; the binding is created from the returned view in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_profile_picker, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the focus request until queued UI work, such as the grid being built, has
        // run.
        binding.gridDock.post {
            binding.gridDock.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ProfilePickerBinding.bind(view)
        // Arguments must be read before loadProfiles so the view model receives the passed list;
        // observers attach afterwards and LiveData then delivers its latest value to them.
        readArguments()
        beginScreenLoad(AnalyticsPage.PROFILE, false)
        reportScreenPaintTime()
        profilesViewModel.loadProfiles(profiles)
        onContentLoaded()

        observeViewModel()
        observeControllerFlow()
        observeUiEvents()
    }

    private fun observeControllerFlow() {
        viewLifecycleOwner.launchInLifecycle {
            // Both linking outcomes pass their profile data to handleProfileSelected; every other
            // controller state is ignored.
            controller.status.collect {
                // Drops emissions that arrive after the collecting coroutine has been cancelled.
                if (!isActive) return@collect
                when (it) {
                    is LinkingProfileState.LinkingProfileCompleted -> {
                        pickerViewModel.handleProfileSelected(it.profileData)
                    }
                    is LinkingProfileState.LinkingProfileNotCompleted -> {
                        pickerViewModel.handleProfileSelected(it.profileData)
                    }
                    else -> {
                        // No-Op
                    }
                }
            }
        }
    }

    private fun observeUiEvents() {
        viewLifecycleOwner.launchInLifecycle {
            pickerViewModel.observeUiEvents().collect { event ->
                if (!isActive) return@collect
                when (event) {
                    is LaunchProfileState.LaunchProfileSelectionScreen -> {
                        // Nothing happens when the fragment is detached from its activity;
                        // otherwise the controller's work runs in the view model's scope rather
                        // than the view's lifecycle.
                        activity?.let {
                            controller.platformProfileStatus(
                                it,
                                pickerViewModel.viewModelScope,
                                event.profileData
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The callback switches to the profile the view model last stored as selected, and is
        // handed to the navigator together with the request and result codes.
        interactor.showDialog(REQUEST_CODE_DIALOG, requestCode, resultCode) {
            pickerViewModel.switchToProfile(pickerViewModel.selectedProfile)
        }
    }

    private fun readArguments() {
        profiles = arguments?.getParcelableArrayList(PARAM_PROFILE_DATA) ?: emptyList()
        // Clearing the arguments means a later call finds nothing and falls back to an empty list.
        arguments = null // No longer required, clear out.
    }

    private fun observeViewModel() {
        // Note the mapping: the pin-prompt stream drives progress hiding, the pin-required stream
        // drives progress showing, and the profiles pin-prompt event triggers
        // observeSelectedProfile.
        pickerViewModel.observePinPromptVisible().observe(viewLifecycleOwner, ::handleSaveResult)
        pickerViewModel.observeErrorEvent().observe(viewLifecycleOwner) { showErrorDialog(it) }
        pickerViewModel.observePinRequiredEvent().observe(viewLifecycleOwner, ::handleLoadingStarted)
        profilesViewModel.getPinPromptEvent().observe(viewLifecycleOwner, ::handleProfilesRefresh)
        profilesViewModel.getProfiles().observe(viewLifecycleOwner, ::renderProfiles)
        profilesViewModel.getProfilesLoading().observe(
            viewLifecycleOwner,
            ::updateProgressVisibility
        )
        pickerViewModel.observeKidsProfileEvent().observe(viewLifecycleOwner, ::notifySelectedProfile)
    }

    private fun notifySelectedProfile(profile: Profile?) {
        // A null profile navigates with empty strings for both name and id.
        interactor.navigateToFragment(
            this,
            KIDS_MODE_SELECTION_LAUNCH_CHECK,
            profile?.name ?: "",
            profile?.profileId ?: ""
        )
    }

    private fun handleLoadingStarted(requiresPin: Unit?) {
        // The payload carries nothing; any emission shows the progress indicator.
        progressListener?.onVisibilityChanged(true)
    }

    private fun handleSaveResult(completed: Boolean) {
        // Only a true value hides progress; false leaves the indicator as it was.
        if (completed) {
            progressListener?.onVisibilityChanged(false)
        }
    }

    private fun handleProfilesRefresh(pinRequired: Void?) {
        // The event payload is ignored; each emission asks the view model to observe the selected
        // profile.
        pickerViewModel.observeSelectedProfile()
    }

    private fun renderProfiles(profileList: List<Profile>?) {
        // The grid is cleared and rebuilt from scratch on every emission, with a new adapter each
        // time.
        binding.gridDock.removeAllViews()

        val profileListModified = profileList ?: emptyList()
        val displayProfiles = profileListModified.toMutableList()

        // A null list counts as empty, giving a count of 0 and a grid holding only the add entry.
        profileCount = displayProfiles.size
        // With 3 profiles an add entry is appended at displayOrder 3 for 4 cells; with 5 or more,
        // no add entry is shown.
        if (profileCount < 5) {
            // Trailing grid entry that opens the add profile screen
            val profile =
                Profile(
                    name = getString(R.string.add_profile),
                    avatarId = "",
                    isAddProfile = true,
                    displayOrder = profileCount,
                    defaultSelected = true,
                    profileType = ""
                )
            displayProfiles.add(profile)
        }

        // The add entry has no profileId, so it can be flagged as current only if the current id
        // matches that missing value.
        val currentUserId = pickerViewModel.currentUserId
        // The current profile is matched on profileId against the current profile id. When nothing
        // matches, no entry is flagged as current.
        val currentIndex = displayProfiles.indexOfFirst { currentUserId == it.profileId }
        // copy leaves the original Profile untouched and puts a new instance in the list with
        // isCurrent set.
        if (currentIndex >= 0) displayProfiles[currentIndex] = displayProfiles[currentIndex].copy(isCurrent = true)

        val gridAdapter = ItemGridView(binding.gridDock, ProfilePickerPresenter(profileActionHandler), displayProfiles)

        // Stored so later add-profile checks see the same list, add entry included, that the grid
        // shows.
        profiles = displayProfiles

        // indexOfFirst gives -1 when no profileId matches, and that value is passed on unchanged.
        gridAdapter.selectPosition(
            displayProfiles.indexOfFirst {
                currentUserId == it.profileId
            }
        )
    }

    private fun updateProgressVisibility(isVisible: Boolean) {
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun onSelectProfileClicked(profile: Profile) {
        // Analytics are sent before the switch request, so the selection is recorded even if the
        // switch later fails.
        trackProfileSelection(profile)
        pickerViewModel.requestProfileSwitch(profile)
    }

    private fun trackProfileSelection(profile: Profile) {
        // Only non-null avatar id and name become settings, so the list may hold zero, one or two
        // entries.
        val customList = arrayListOf<UserProfilePayload.Profile.ProfileSetting>()

        profile.avatarId?.let { it ->
            customList.add(UserProfilePayload.Profile.ProfileSetting("avatarId", it))
        }

        profile.name?.let { it ->
            customList.add(UserProfilePayload.Profile.ProfileSetting("profileName", it))
        }

        pickerViewModel.trackProfileUpdate(
            profileSettings = customList,
            update = UserProfilePayloadBase.ActionType.SELECT
        )
        // A null name is reported as an empty string in the click event.
        pickerViewModel.triggerClickEvent(
            element = ElementType.CONTINUE.value,
            targetScreen = AnalyticsPage.HOME.value,
            name = profile.name ?: ""
        )
    }

    private fun onAddProfileClicked(profile: Profile) {
        // Adding is refused with an alert while any pin-restricted kids profile exists; otherwise
        // the add screen opens.
        if (hasKidsProfile()) {
            showDialog(
                AlertFragment.create(
                    getString(R.string.profile_kids_add_profile_error_title),
                    getString(R.string.profile_kids_add_profile_error_message),
                    getString(R.string.ok), true, true
                ),
                activity as AppCompatActivity?
            )
        } else {
            navigateToAddProfile(profile)
        }
    }

    /**
     * Returns true if the profiles include a Kid Profile
     */
    private fun hasKidsProfile(): Boolean {
        // isKid() && (pinRestricted ?: false), because elvis binds tighter than &&. A null
        // pinRestricted counts as not restricted.
        return profiles.any { it.isKid() && it.pinRestricted ?: false }
    }

    /**
     * Navigates to the add profile fragment
     */
    private fun navigateToAddProfile(profile: Profile) {
        // The click is tracked before navigation, and navigation is skipped if the fragment has no
        // activity.
        pickerViewModel.triggerClickEvent(
            element = ElementType.ADDBUTTON.value,
            targetScreen = AnalyticsPage.ADDPROFILE.value,
            name = getString(R.string.add_profile)
        )
        activity?.let {
            it.replaceFragment(
                AddProfileFragment.newInstance(
                    pickerViewModel.subscribeClicks(false),
                    profile.displayOrder
                ),
                R.id.navHostContainer
            )
        }
    }

    private fun onEditProfileClicked(profile: Profile) {
        navigateToEditProfile(profile)
    }

    /**
     * Navigates to the edit profile fragment
     */
    private fun navigateToEditProfile(profile: Profile) {
        // Always true, so the current screen is always set with linking enabled on the edit path.
        val linkProfile = true

        pickerViewModel.setCurrentScreen(AnalyticsPage.PROFILE.value, linkProfile)
        pickerViewModel.triggerClickEvent(
            element = ElementType.EDITBUTTON.value,
            targetScreen = AnalyticsPage.EDITPROFILE.value,
            name = getString(R.string.edit_profile)
        )
        activity?.let {
            it.replaceFragment(
                EditProfileFragment.newInstance(
                    pickerViewModel.subscribeClicks(true),
                    profile,
                    profileCount,
                    profile.isDeletable
                ),
                R.id.navHostContainer
            )
        }
    }

    private fun showDialog(dialog: BaseFullScreenDialogFragment, activity: AppCompatActivity?) {
        // With no activity the dialog is not shown.
        activity?.let {
            dialog.show(it.supportFragmentManager, dialog.tag)
        }
    }

    private fun showErrorDialog(stringKeyMap: ErrorEvent) {
        val message = getString(R.string.switch_profile_error_message)
        // The event's message is overwritten with the localized text before the dialog is built,
        // so the tracked error below carries that text too.
        stringKeyMap.errorMessage = message

        val dialog =
            ConfirmationDialogFragment.newInstance(
                message,
                errorCode = getString(
                    R.string.profile_error_format,
                    stringKeyMap.errorCode
                ),
                positiveButtonLabel = R.string.profile_try_again,
                resultSubject = profilesViewModel.showConfirmationDialog(),
                confirmationType = ConfirmationDialogFragment.ConfirmationType.NeedHelpConfirmation
            )
        showDialog(dialog, activity as AppCompatActivity?)

        profilesViewModel.trackErrorEvent(stringKeyMap)
    }

    /**
     * The Companion object to hold the static members
     */
    companion object {
        private const val PARAM_PROFILE_DATA = "profile_data"
        /**
         * Both request constants are 1, but they go to different navigator calls and are never
         * compared with each other.
         */
        private const val REQUEST_CODE_DIALOG = 1
        private const val KIDS_MODE_SELECTION_LAUNCH_CHECK = 1

        /**
         * Create a new instance of the [ProfilePickerFragment]
         *
         * @param profiles the profile data to display on the fragment
         * @return an instance of [ProfilePickerFragment] with the incoming [ArrayList] of profiles.
         */
        @JvmStatic
        fun newInstance(profiles: ArrayList<Profile>): ProfilePickerFragment {
            // Profiles travel as a parcelable list under PARAM_PROFILE_DATA and are read back once
            // in readArguments.
            return ProfilePickerFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList(PARAM_PROFILE_DATA, profiles) }
            }
        }
    }
}
