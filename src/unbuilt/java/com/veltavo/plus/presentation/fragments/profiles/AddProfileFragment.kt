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
        @JvmStatic
        fun newInstance(subject: PublishSubject<Profile>, profileSize: Int): AddProfileFragment =
            AddProfileFragment().apply {
                // The subject and mode are set as plain properties rather than bundle arguments,
                // so they are not restored if the fragment is recreated by the system.
                profileSubject = subject
                mode = ProfileMode.AddProfileMode
                val bundle = Bundle()
                bundle.putInt("profile_size", profileSize)
                arguments = bundle
            }
    }

    override fun onDestroyView() {
        // An active error or an open image selector means the view is going away without the user
        // abandoning the form, so no ABANDON event is sent; the flag is cleared here so the next
        // teardown is judged fresh.
        if (profileViewModel.errorEvent.value != null || isImageSelectorOpen) {
            isImageSelectorOpen = false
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
        // Load timing starts before listeners and observers are set up, and paint time is reported
        // before the form reset requests run.
        beginScreenLoad(AnalyticsPage.ADDPROFILE, true)
        profileViewModel.setCurrentScreen(AnalyticsPage.ADDPROFILE.value, withPageProperties = true)
        binding.buttonDelete.visibility = View.GONE
        setupListeners()
        observeViewModel()
        reportScreenPaintTime()
        resetForm()
    }

    private fun observeViewModel() {
        // The profile count passed in newInstance becomes the selected index, so the new profile
        // lands after the existing ones; with no arguments it falls back to 1.
        profileViewModel.setSelectedIndex(arguments?.getInt("profile_size") ?: 1)
        profileViewModel.avatarData.observe(viewLifecycleOwner) {
            it?.let { avatar ->
                this.profileImage = avatar
                binding.profileImage.loadImage(profileImage?.imageUrl.orEmpty())
            }
        }

        profileViewModel.pinPromptEvent.observe(viewLifecycleOwner) {
            // A PIN prompt event resubmits the same name and avatar, so the form fields must still
            // hold the values from the first submit.
            submitProfile()
        }

        profileViewModel.selectedProfileLive.observe(viewLifecycleOwner) {
            profileViewModel.trackAccountEvent(AccountPayload.ActionType.CREATE, luna.user.activeProfileId, it)
            profileSubject?.onNext(it)
            profileViewModel.loadProfileCaption()
            // When a PIN check is still required the screen stays open, so the caption-driven PIN
            // prompt can be shown over it; otherwise creation is finished and the screen is
            // popped.
            if (!profileViewModel.isPinCheckRequired()) {
                popBackStack()
            }
        }

        profileViewModel.errorEvent.observe(viewLifecycleOwner) { errorEvent ->
            showErrorDialog(errorEvent, getString(R.string.create_profile_error_message))
        }

        profileViewModel.profileLimitEvent.observe(viewLifecycleOwner) {
            showProfileLimitAlert()
        }

        profileViewModel.profileHeader.observe(viewLifecycleOwner) {
            binding.kidProfileGroup.visibility = if (it.ageRestricted) View.VISIBLE else View.GONE
            binding.kidsProfileLayout.kidsProfileContainer.visibility = View.GONE
            // The listener is attached only after the header arrives, so the kids switch cannot
            // change the PIN state before age restriction data is known.
            binding.kidsProfileSwitch.setOnCheckedChangeListener(kidsToggleListener)
        }

        profileViewModel.labelResource.observe(viewLifecycleOwner) { labelResId ->
            binding.kidsProfileResultText.setText(labelResId)
        }

        profileViewModel.profileDetailsLive.observe(viewLifecycleOwner) { contentRestriction ->
            binding.kidsProfileLayout.kidsDeleteButton.visibility = View.VISIBLE
            binding.kidsProfileLayout.contentRatingTitle.visibility = View.VISIBLE
            binding.kidsProfileLayout.contentRatingDescription.visibility = View.VISIBLE
            binding.kidsProfileLayout.contentRatingTitle.text = contentRestriction.name
            binding.kidsProfileLayout.contentRatingDescription.text =
                contentRestriction.description
        }

        profileViewModel.kidsRestrictionErrorLive.observe(viewLifecycleOwner) {
            // Unchecking the switch fires kidsToggleListener, which turns the PIN setting off and
            // hides the kids container again.
            binding.kidsProfileSwitch.isChecked = false
            val dialog = ConfirmationDialogFragment.newInstance(
                description = getString(R.string.content_error_dialog_message),
                title = getString(R.string.profile_kids_content_restriction_levels_error_message),
                negativeButtonLabel = R.string.ok,
                confirmationType = ConfirmationDialogFragment.ConfirmationType.NeedHelpConfirmation
            )
            // Dialogs are shown only while attached to an activity; if detached, the dialog is
            // dropped silently.
            activity?.let { dialog.show(it.supportFragmentManager, dialog.tag) }
        }

        profileViewModel.restrictionCheck.observe(viewLifecycleOwner) {
            binding.kidsProfileLayout.ageKidsProfileDescription.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        profileViewModel.profileCaptionLive.observe(viewLifecycleOwner) { caption ->
            showPinAlert(caption)
        }
    }

    private fun setupListeners() {
        binding.profileButton.setOnClickListener {
            profileViewModel.trackClickEvent(
                elementType = ElementType.SUBMITBUTTON.value,
                page = AnalyticsPage.PROFILE.value,
                elementText = binding.profileButton.text.toString()
            )
            if (nameValid) {
                // Setting this flag before submitting keeps onDestroyView from reporting the form
                // as abandoned once the created profile pops this screen.
                isImageSelectorOpen = true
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
        // PIN state is reset and age restriction refetched on every view creation, so values from
        // an earlier visit to the form do not carry over.
        profileViewModel.resetPinState()
        profileViewModel.fetchAgeRestriction()
    }

    private fun showPinAlert(caption: String) {
        AlertFragment.create(
            message = getString(R.string.profile_pin_profile_prompt_title),
            messageSpaceAdded = "${getString(R.string.profile_pin_profile_prompt_description)} Go to $caption.",
            ok = getString(R.string.ok),
            isError = false,
        ).also { alertFragment ->
            // Dismissing the prompt pops the alert itself
            alertFragment.setDismissListener {
                // This pops only the alert, leaving the add-profile screen in place.
                alertFragment.popBackStack()
            }
            activity?.let { alertFragment.show(it.supportFragmentManager, alertFragment.tag) }
        }
    }

    private fun submitProfile() {
        // Surrounding whitespace is trimmed so the name sent matches what nameValid accepted; a
        // missing avatar is sent as an empty id.
        val enteredName = binding.editTextProfileName.text.toString().trim()
        profileViewModel.selectProfileWithPin(enteredName, profileImage?.id.orEmpty())
    }

    private fun showProfileLimitAlert() {
        val errorMessage = getString(R.string.profile_limit_reached_message)
        val errorEvent = ErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            EventCategory.GENERAL,
            ErrorCategory.PROFILE_CREATION_LIMIT,
            message = errorMessage,
            errorDisplayType = ErrorDisplayType.FULLSCREEN,
            errorCTA = listOf(
                ErrorPayload.ErrorCTA(
                    getString(R.string.ok),
                    getString(R.string.ok)
                ),
            ),
        )
        AlertFragment.create(
            message = errorMessage,
            ok = getString(R.string.ok),
            isError = true,
        ).also { alertFragment ->
            alertFragment.setDismissListener {
                // Closing the limit alert also leaves this screen, since no further profile can be
                // created.
                popBackStack()
            }
            activity?.let { alertFragment.show(it.supportFragmentManager, alertFragment.tag) }
        }
        // The error is tracked after the alert is shown, and is tracked each time the limit event
        // fires.
        profileViewModel.trackErrorEvent(errorEvent)
    }

    val kidsToggleListener: (CompoundButton, Boolean) -> Unit = { _, isChecked ->
        profileViewModel.setPinEnabled(isChecked)
        binding.kidsProfileLayout.kidsProfileContainer.visibility =
            if (isChecked) View.VISIBLE else View.GONE
    }
}
