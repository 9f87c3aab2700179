/*
 * Runs the add-profile screen on top of BaseProfileFragment: it sets up the shared form, wires
 * click and focus listeners, and observes many LiveData streams from profileViewModel. A submit
 * with a valid name sends the trimmed name and chosen avatar id to selectProfileWithPin. The view
 * model answers through those streams with the created profile, an error, a profile-limit event or
 * a PIN prompt caption. The created profile is pushed into the PublishSubject given to
 * newInstance, and the screen pops itself unless a PIN prompt is required. Form analytics record
 * INITIATE on name focus, SUBMIT on click, and ABANDON when the view is destroyed with no error
 * and no submit.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.presentation.fragments.AlertFragment
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.ui.components.utils.popBackStack
import io.reactivex.subjects.PublishSubject

class AddProfileFragment : BaseProfileFragment() {

    companion object {
        /**
         * Sets profileSubject and mode as plain fields on the new instance, while the existing
         * profile count goes into the arguments Bundle under "profile_size". That key is read back
         * by observeAddProfileViewModel.
         */
        @JvmStatic
        fun newInstance(subject: PublishSubject<Profile>, profileSize: Int): AddProfileFragment =
            AddProfileFragment().apply {
                profileSubject = subject
                mode = ChangeLanguageResult.ResultConfirm
                val bundle = Bundle()
                bundle.putInt("profile_size", profileSize)
                arguments = bundle
            }
    }

    override fun onDestroyView() {
        // An error that has already been shown, or a submit (which sets imageSelectorOpen), means
        // the exit is not an abandon. The flag is cleared here, and ABANDON is tracked only in the
        // remaining case.
        if (profileViewModel.getErrorEvent().value != null || imageSelectorOpen) {
            imageSelectorOpen = false
        } else {
            profileViewModel.trackFormEvent(
                FormPayload.ActionType.ABANDON,
                "addProfile",
                "users/me/profiles",
            )
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beginScreenLoad(AnalyticsPage.ADDPROFILE, true)
        profileViewModel.setCurrentScreen(AnalyticsPage.ADDPROFILE.value, shouldTrack = true)
        // The shared layout includes a delete button, which has no use for a profile that does not
        // exist yet.
        binding.deleteButton.visibility = View.GONE
        setupAddProfileListeners()
        observeAddProfileViewModel()
        reportScreenPaintTime()
        // Runs after the observers are attached, so the pending avatar and age-restriction results
        // it triggers reach them.
        resetForm()
    }

    private fun observeAddProfileViewModel() {
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when
        // arguments is null. For example, newInstance(subject, 3) selects index 3.
        profileViewModel.setSelectedIndex(arguments?.getInt("profile_size") ?: 1)
        // The avatar is kept in profileImage so that submitProfile can send its id. Null emissions
        // leave the previous image in place.
        profileViewModel.getAvatarData().observe(viewLifecycleOwner) {
            it?.let { avatar ->
                this.profileImage = avatar
                binding.profileImage.loadImage(profileImage?.imageUrl.orEmpty())
            }
        }

        // A PIN prompt event resubmits with the current name and avatar.
        profileViewModel.getPinPromptEvent().observe(viewLifecycleOwner) {
            submitProfile()
        }

        // The new profile is tracked, emitted to the caller's subject, and used to load the
        // caption. The screen stays open when a PIN prompt is required, because the caption then
        // arrives through getProfileCaptionLive and showPinAlert.
        profileViewModel.getSelectedProfileLive().observe(viewLifecycleOwner) {
            profileViewModel.trackAccountEvent(AccountPayload.ActionType.CREATE, lunaService.userFeature.getCurrentProfileId(), it)
            profileSubject?.onNext(it)
            profileViewModel.loadProfileCaption()
            if (!profileViewModel.isPinPromptRequired()) {
                popBackStack()
            }
        }

        profileViewModel.getErrorEvent().observe(viewLifecycleOwner) { errorEvent ->
            showErrorDialog(errorEvent, getString(R.string.create_profile_error_message))
        }

        profileViewModel.getProfileLimitEvent().observe(viewLifecycleOwner) {
            showProfileLimitAlert()
        }

        profileViewModel.getProfileHeader().observe(viewLifecycleOwner) {
            // The kids toggle is shown only for age-restricted headers. The kids panel starts
            // hidden until the switch turns it on. The listener is reattached on every header
            // emission.
            binding.kidProfileGroup.visibility = if (it.isAgeRestricted) View.VISIBLE else View.GONE
            binding.kidsProfileLayout.kidsProfileRoot.visibility = View.GONE
            binding.kidsProfileSwitch.setOnCheckedChangeListener(kidsToggleListener)
        }

        profileViewModel.getLabelResource().observe(viewLifecycleOwner) { labelResId ->
            binding.kidsProfileResultText.setText(labelResId)
        }

        // Fills the kids panel with the restriction's name and description and makes its parts
        // visible.
        profileViewModel.getProfileDetailsLive().observe(viewLifecycleOwner) { contentRestriction ->
            binding.kidsProfileLayout.kidsProfileBadge.visibility = View.VISIBLE
            binding.kidsProfileLayout.kidsProfileName.visibility = View.VISIBLE
            binding.kidsProfileLayout.kidsProfileDescription.visibility = View.VISIBLE
            binding.kidsProfileLayout.kidsProfileName.text = contentRestriction.name
            binding.kidsProfileLayout.kidsProfileDescription.text =
                contentRestriction.description
        }

        profileViewModel.getKidsRestrictionErrorLive().observe(viewLifecycleOwner) {
            // Unchecking a checked switch fires kidsToggleListener, which disables the PIN and
            // hides the kids panel before the error dialog appears.
            binding.kidsProfileSwitch.isChecked = false
            val dialog = ConfirmationDialogFragment.newInstance(
                description = getString(R.string.content_error_dialog_message),
                title = getString(R.string.profile_kids_content_restriction_levels_error_message),
                negativeButtonLabel = R.string.ok,
                confirmationType = ConfirmationDialogFragment.ConfirmationType.NeedHelpConfirmation
            )
            // The dialog is shown only while the fragment has an activity.
            activity?.let { dialog.show(it.supportFragmentManager, dialog.tag) }
        }

        profileViewModel.getRestrictionCheck().observe(viewLifecycleOwner) {
            binding.kidsProfileLayout.manageKidsProfileDescription.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        profileViewModel.getProfileCaptionLive().observe(viewLifecycleOwner) { caption ->
            showPinAlert(caption)
        }
    }

    private fun setupAddProfileListeners() {
        binding.profileButton.setOnClickListener {
            profileViewModel.triggerClickEvent(
                element = ElementType.SUBMITBUTTON.value,
                targetScreen = AnalyticsPage.PROFILE.value,
                name = binding.profileButton.text.toString()
            )
            // Nothing is submitted or tracked beyond the click when nameValid is false. Setting
            // imageSelectorOpen makes onDestroyView skip the ABANDON event after a submit.
            if (nameValid) {
                imageSelectorOpen = true
                profileViewModel.trackFormEvent(
                    FormPayload.ActionType.SUBMIT,
                    "addProfile",
                    "users/me/profiles",
                )
                submitProfile()
            }
        }
        binding.editTextProfileName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                profileViewModel.trackFormEvent(
                    FormPayload.ActionType.INITIATE,
                    "addProfile",
                    "users/me/profiles",
                )
            }
        }
    }

    private fun resetForm() {
        // Asks the view model for a pending avatar and the age-restriction data, whose results
        // arrive through getAvatarData and getProfileHeader.
        profileViewModel.setPendingAvatar()
        profileViewModel.fetchAgeRestriction()
    }

    private fun showPinAlert(caption: String) {
        AlertFragment.create(
            linkMessage = getString(R.string.profile_pin_profile_prompt_title),
            infoMessage = "${getString(R.string.profile_pin_profile_prompt_description)} Go to $caption.",
            buttonText = getString(R.string.ok),
            errorModal = false,
        ).also { alertFragment ->
            // Dismissing the prompt pops the alert itself
            alertFragment.setDismissListener {
                alertFragment.popBackStack()
            }
            activity?.let { alertFragment.show(it.supportFragmentManager, alertFragment.tag) }
        }
    }

    private fun submitProfile() {
        // The name is trimmed before sending. With no avatar chosen, the id sent is an empty
        // string.
        val enteredName = binding.editTextProfileName.text.toString().trim()
        profileViewModel.selectProfileWithPin(enteredName, profileImage?.id.orEmpty())
    }

    private fun showProfileLimitAlert() {
        val errorMessage = getString(R.string.profile_limit_reached_message)
        // The analytics event mirrors the full-screen alert shown below, with a single OK action.
        val errorEvent = ErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            EventCategory.GENERAL,
            ErrorCategory.PROFILE_CREATION_LIMIT,
            errorMessage = errorMessage,
            display = ErrorDisplayType.FULLSCREEN,
            errorActions = listOf(
                ErrorPayload.ErrorCTA(
                    getString(R.string.ok),
                    getString(R.string.ok)
                ),
            ),
        )
        AlertFragment.create(
            linkMessage = errorMessage,
            buttonText = getString(R.string.ok),
            errorModal = true,
        ).also { alertFragment ->
            alertFragment.setDismissListener {
                // Unlike the PIN alert, dismissing this alert pops the add-profile screen itself,
                // since no profile can be created.
                popBackStack()
            }
            activity?.let { alertFragment.show(it.supportFragmentManager, alertFragment.tag) }
        }
        profileViewModel.trackErrorEvent(errorEvent)
    }

    /**
     * Switching on enables the PIN requirement and reveals the kids panel, and switching off
     * reverses both. The listener is attached in the getProfileHeader observer.
     */
    val kidsToggleListener: (CompoundButton, Boolean) -> Unit = { _, isChecked ->
        profileViewModel.setPinEnabled(isChecked)
        binding.kidsProfileLayout.kidsProfileRoot.visibility =
            if (isChecked) View.VISIBLE else View.GONE
    }
}
