/*
 * Runs an Android TV screen that edits one profile's name and image, shows its language, PIN,
 * manage-profile and content-rating rows, and deletes the profile. onCreate reads the profile from
 * the fragment arguments, and onViewCreated wires the click, key and focus listeners, subscribes
 * to the view models' LiveData, and fills the form. Save and delete requests go to
 * profileViewModel, and their results come back through the observed LiveData; success handlers
 * publish the profile on profileSubject and pop the back stack. The imageSelectorOpen flag is set
 * before a save or a completed delete, so onDestroyView does not record that exit as an abandoned
 * form.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.ui.loadImageDirect
import com.veltavo.plus.domain.model.AvatarData
import com.veltavo.plus.extensions.isAccessibilityEnabled
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.models.LanguageEvent
import com.veltavo.plus.presentation.viewmodel.ProfileViewModel
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.utils.popBackStack
import com.veltavo.plus.ui.components.utils.replaceFragment
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A [Fragment] used to edit a user's profile.
 *
 * This contains the name, image, language and rating information and allows the user to edit the
 * name and image.
 */
class EditProfileFragment : BaseProfileFragment() {

    /**
     * A Koin shared view model, scoped to the host activity rather than this fragment; it supplies
     * the profile name and language events and receives initProfile and requestPinPrompt.
     */
    private val viewModel: ProfileViewModel by sharedViewModel()

    /**
     * Call this only after the view exists, because every observer is tied to viewLifecycleOwner
     * and stops when the view is destroyed. Each LiveData routes to one handler below, and the
     * Unit and Void? payloads carry no data and only signal the event.
     */
    private fun observeEditProfileViewModel() {
        profileViewModel.getDeleteProfileEvent().observe(
            viewLifecycleOwner,
            ::onDeleteProfileRequested,
        )

        profileViewModel.getPinPromptEvent().observe(
            viewLifecycleOwner,
            ::onSaveRequested,
        )

        profileViewModel.getProfileDeleted().observe(
            viewLifecycleOwner,
            ::onDeleteSuccess,
        )

        profileViewModel.getSelectedProfileUpdates().observe(
            viewLifecycleOwner,
            ::onEditSuccess,
        )

        profileViewModel.getUpdateErrorEvent().observe(
            viewLifecycleOwner,
            ::onEditError,
        )

        profileViewModel.getDeleteErrorEvent().observe(
            viewLifecycleOwner,
            ::showDeleteError,
        )

        profileViewModel.getPinUrlMissing().observe(
            viewLifecycleOwner,
            ::onPinHidden,
        )

        profileViewModel.getPinCaptionLive().observe(
            viewLifecycleOwner,
            ::showPinText,
        )

        profileViewModel.getChangeLanguageEnabled().observe(
            viewLifecycleOwner,
            ::setLanguageVisible,
        )

        profileViewModel.getProfileUrlMissing().observe(
            viewLifecycleOwner,
            ::onManageHidden,
        )

        profileViewModel.getProfileCaptionLive().observe(
            viewLifecycleOwner,
            ::showManageText,
        )

        profileViewModel.getProfileChangeUpdates().observe(
            viewLifecycleOwner,
            ::onRatingHidden,
        )

        profileViewModel.getManageProfileLink().observe(
            viewLifecycleOwner,
            ::showProfileDetails,
        )

        profileViewModel.getRestrictionCheck().observe(
            viewLifecycleOwner,
            ::setKidsSecondaryVisible,
        )

        viewModel.profileNameEvent.observe(
            viewLifecycleOwner,
            ::onProfileNameChanged,
        )

        viewModel.languageEvent.observe(
            viewLifecycleOwner,
            ::onLanguageEvent,
        )
    }

    /**
     * The View parameters in these click, key and focus adapters are not used; they only match the
     * listener signatures passed from bindClickListeners.
     */
    fun onSubmitClick(view: View) = submitForm()

    fun onDeleteClick(view: View) = openDeleteModal()

    fun onFieldKey(
        view: View,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean = handleArrowKey(keyCode, event)

    fun onNameFocusChange(
        view: View,
        hasFocus: Boolean,
    ) = trackNameFocus(hasFocus)

    fun onPinClick(view: View) = viewModel.requestPinPrompt()

    fun onDeleteProfileRequested(v: Void?) {
        // The profile's profileId is the identifier passed to deleteProfile. If the profile is
        // null, no analytics event is sent and nothing is deleted.
        profile?.profileId?.let { profileId ->
            profileViewModel.trackFormEvent(
                action = FormPayload.ActionType.SUBMIT,
                formName = "deleteProfile",
                fieldName = "users/me/profiles/${profileViewModel.profileId}",
            )
            profileViewModel.deleteProfile(profileId)
        }
    }

    fun onSaveRequested(v: Void?) = submitProfileEdit()

    /**
     * A false result changes nothing on screen; only true removes the profile from the flow and
     * leaves the screen.
     */
    fun onDeleteSuccess(success: Boolean) {
        if (success) {
            // Setting imageSelectorOpen before leaving stops onDestroyView from tracking an
            // ABANDON for a profile that was deleted.
            imageSelectorOpen = true
            profile?.let {
                profileViewModel.trackAccountEvent(
                    action = AccountPayload.ActionType.DELETE,
                    userId = lunaService.userFeature.getCurrentProfileId(),
                    profileData = it,
                )
                // Subscribers get the deleted profile on the same subject that receives edited
                // profiles, so they see the deleted profile as the last emission. If profile is
                // null, nothing is published, but the screen is still popped.
                profileSubject?.onNext(it)
            }
            popBackStack()
        }
    }

    /**
     * The parameter shadows the fragment's profile field. For example, with no image chosen
     * (profileImage null) and the field holding "  Ana ", the published copy keeps the returned
     * avatarId and has the name "Ana".
     */
    fun onEditSuccess(profile: Profile) {
        // The returned profile is published with the chosen image id and the trimmed name from
        // the field, so subscribers see what was entered.
        profile.copy(avatarId = profileImage?.id ?: profile.avatarId, name = binding.editTextProfileName.text.toString().trim()).apply {
            this@EditProfileFragment.profileSubject?.onNext(this)
            // Analytics are sent from the edited copy, so they report the same values that
            // subscribers receive, before the screen is popped.
            sendProfileUpdate(this)
            popBackStack()
        }
    }

    fun onEditError(error: ErrorEvent) {
        val errorMessage = getString(R.string.edit_profile_error_message)
        showErrorDialog(error, errorMessage)
    }

    /**
     * These three handlers only hide their rows. showPinText, showManageText and
     * showProfileDetails are the handlers that make the same rows visible again.
     */
    fun onPinHidden(unit: Unit) = setPinVisible(false)

    fun onManageHidden(unit: Unit) = setManageVisible(false)

    fun onRatingHidden(unit: Unit) = setRatingSettingsVisible(false)

    fun onProfileNameChanged(text: String?) {
        binding.profileLanguageLayout.profileLanguage.text = text
    }

    fun onLanguageEvent(event: LanguageEvent) = openLanguagePicker(event)

    /**
     * This method does not validate the name. submitForm checks nameValid before saveProfile
     * reaches this call, but onSaveRequested calls it directly when the PIN prompt event fires.
     */
    private fun submitProfileEdit() {
        // profileId identifies the profile being updated; an empty string is sent when it is
        // missing. The image id comes from the current selection, falling back to the profile's
        // own avatar.
        val selection = profile?.profileId ?: ""
        val nameText = binding.editTextProfileName.text.toString().trim()
        val imageId = profileImage?.id ?: profile?.avatarId
        profileViewModel.updateProfile(selection, nameText, imageId)
    }

    /**
     * Only deleteButton gets the arrow-key handler, so D-pad down or left on the delete button
     * returns focus to the name field.
     */
    private fun bindClickListeners() = with(binding) {
        profileButton.setOnClickListener { onSubmitClick(it) }
        deleteButton.setOnClickListener { onDeleteClick(it) }
        deleteButton.setOnKeyListener { v, keyCode, event ->
            onFieldKey(v, keyCode, event)
        }
        editTextProfileName.setOnFocusChangeListener { v, hasFocus ->
            onNameFocusChange(v, hasFocus)
        }
        profileLanguageLayout.profileLanguage.setOnClickListener { view -> onPinClick(view) }
    }

    fun showProfileDetails(profileDetails: ContentRestrictionLevel) {
        with(binding.contentRatingSettings) {
            kidsProfileName.text = profileDetails.name
            kidsProfileDescription.text = profileDetails.description
            setRatingSettingsVisible(true)
        }
    }

    /**
     * The INITIATE form event is tracked before the dialog opens. The user's choice goes to the
     * subject returned by showDeleteConfirmationDialog, and that subject drives
     * getDeleteProfileEvent when deletion is confirmed.
     */
    private fun showDeleteConfirmation() {
        profileViewModel.trackFormEvent(
            action = FormPayload.ActionType.INITIATE,
            formName = "deleteProfile",
            fieldName = "users/me/profiles/${profileViewModel.profileId}",
        )
        val dialog = ConfirmationDialogFragment.newInstance(
            title = getString(R.string.delete_confirmation_message),
            description = getString(R.string.delete_confirmation_description),
            positiveButtonLabel = R.string.delete_profile,
            negativeButtonLabel = R.string.cancel,
            resultSubject = profileViewModel.showDeleteConfirmationDialog(),
            confirmationType = ConfirmationDialogFragment.ConfirmationType.DeleteConfirmation
        )
        // When the fragment is not attached to an activity, no dialog is shown, but the INITIATE
        // event has already been tracked.
        activity?.let {
            dialog.show(
                it.supportFragmentManager,
                dialog.tag,
            )
        }
    }

    fun showDeleteError(errorEvent: ErrorEvent) {
        val errorMessage = getString(R.string.delete_profile_error_message)
        // The localized message is written into the event before trackErrorEvent at the end of
        // this method, so the analytics error carries the same text the user sees.
        errorEvent.errorMessage = errorMessage
        val errorContent = getString(R.string.profile_error_format, errorEvent.errorCode)
        // The dialog's result goes to the same subject as the delete confirmation, so its
        // try-again button feeds the same delete-confirmation path.
        val dialog = ConfirmationDialogFragment.newInstance(
            title = errorMessage,
            description = errorContent,
            positiveButtonLabel = R.string.profile_try_again,
            resultSubject = profileViewModel.showDeleteConfirmationDialog(),
            confirmationType = ConfirmationDialogFragment.ConfirmationType.NeedHelpConfirmation
        )
        activity?.let {
            dialog.show(
                it.supportFragmentManager,
                dialog.tag,
            )
        }

        profileViewModel.trackErrorEvent(errorEvent)
    }

    fun showPinText(caption: String?) {
        with(binding.profilePinLayout) {
            pinValue.text = caption
            setPinVisible(true)
        }
    }

    fun showManageText(caption: String?) {
        with(binding.manageProfileLayout) {
            manageProfileText.text = caption
            setManageVisible(true)
        }
    }

    fun setLanguageVisible(visible: Boolean) {
        binding.profileLanguageLayout.container.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setRatingSettingsVisible(visible: Boolean) {
        binding.contentRatingSettings.layout.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * imageSelectorOpen is set before anything else, so if the view is torn down while the update
     * is in progress, onDestroyView skips the ABANDON event. The analytics screen is then switched
     * to PROFILE, the screen that is shown after a successful save.
     */
    private fun saveProfile() {
        imageSelectorOpen = true
        profileViewModel.trackFormEvent(
            action = FormPayload.ActionType.SUBMIT,
            formName = "editProfile",
            fieldName = "users/me/profiles/${profileViewModel.profileId}",
        )
        submitProfileEdit()
        profileViewModel.setCurrentScreen(AnalyticsPage.PROFILE.value, true)
    }

    fun setPinVisible(visible: Boolean) {
        binding.profilePinLayout.profilePinContainer.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setManageVisible(visible: Boolean) {
        binding.manageProfileLayout.manageProfileContainer.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setKidsSecondaryVisible(visible: Boolean) {
        binding.contentRatingSettings.kidsProfileSecondaryText.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Only non-null fields become settings. For example, an avatarId of "7" and a name of "Ana"
     * give two entries, and a null avatarId gives only the profileName entry. The list is copied
     * into an ArrayList for trackProfileUpdate.
     */
    private fun sendProfileUpdate(updated: Profile) {
        val settings: MutableList<UserProfilePayload.Profile.ProfileSetting> = mutableListOf()
        updated.avatarId?.let { avatarId ->
            settings.add(
                UserProfilePayload.Profile.ProfileSetting(
                    "avatarId",
                    avatarId,
                ),
            )
        }
        updated.name?.let { name ->
            settings.add(
                UserProfilePayload.Profile.ProfileSetting(
                    "profileName",
                    name,
                ),
            )
        }
        profileViewModel.trackProfileUpdate(ArrayList(settings), UserProfilePayloadBase.ActionType.UPDATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not a Profile, leaves profile null. Later steps then
        // skip deletion, send an empty profileId on save, and show an empty name.
        profile = this.arguments?.getParcelable("profile_data") as? Profile
        viewModel.initProfile(profile)
    }

    /**
     * The flag is consumed here. After a save or a completed delete it is true, so no ABANDON is
     * sent and the flag is reset to false for the next time the view is created. The same reset
     * happens when an update error is present.
     */
    override fun onDestroyView() {
        // Leaving without an error and without saving counts as abandoning the form
        if (profileViewModel.getUpdateErrorEvent().value == null && !imageSelectorOpen) {
            profileViewModel.trackFormEvent(
                action = FormPayload.ActionType.ABANDON,
                formName = "editProfile",
                fieldName = "users/me/profiles/${profileViewModel.profileId}",
            )
        } else {
            imageSelectorOpen = false
        }
        super.onDestroyView()
    }

    /**
     * Order matters here. Listeners and observers are attached before initProfileForm, and the
     * load and paint timing calls bracket the setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beginScreenLoad(AnalyticsPage.EDITPROFILE, isReload = true)
        profileViewModel.setCurrentScreen(AnalyticsPage.EDITPROFILE.value, true)
        bindClickListeners()
        observeEditProfileViewModel()
        onContentLoaded()
        initProfileForm()
        reportScreenPaintTime()
    }

    private fun initProfileForm() {
        // The profile is read from the arguments again, so a recreated view still gets the profile
        // even though onCreate has already set it. Copying its id into profileViewModel.profileId
        // gives the analytics fieldName paths their value.
        profile = this.arguments?.getParcelable("profile_data") as? Profile
        profile?.profileId?.let {
            profileViewModel.profileId = it
        }
        // An existing profileImage is kept. Only when it is null is one built from the profile's
        // avatarId and imageUrl, with a null url becoming an empty string.
        if (profileImage == null) {
            profileImage = AvatarData(
                id = profile?.avatarId,
                imageUrl = profile?.imageUrl.orEmpty(),
            )
        }
        profileViewModel.updateProfileDetails(profile)
        with(binding) {
            editTextProfileName.apply {
                setText(profile?.name ?: "")
                // The cursor is placed after the last character; for example, the name "Ana" puts
                // the cursor at position 3.
                setSelection(text?.length ?: 0)
            }
            profileTitle.text = getString(R.string.edit_profile)
            // On a load failure the image is replaced by a text fallback that shows the profile
            // name. Focus is read before the image is hidden, because a view set to GONE loses
            // focus; the saved value is used to move focus to the fallback so it is not lost.
            profileImage.loadImageDirect(
                imageUrl = this@EditProfileFragment.profileImage?.imageUrl.orEmpty(),
                onFailure = {
                    val isFocused = profileImage.isFocused
                    profileImage.visibility = View.GONE
                    profileImageFallBackText.visibility = View.VISIBLE
                    if (isFocused) {
                        profileImageFallBackText.requestFocus()
                    }
                    profileImageFallBackText.bindData(TextAtomModel(profile?.name ?: ""))
                },
            )
            profileButton.text = getString(R.string.done)
            // getBoolean returns false when the key is absent, so the delete button stays hidden
            // unless newInstance asked for it.
            val showDelete = this@EditProfileFragment.arguments?.getBoolean("is_delete_button_visible") == true
            deleteButton.visibility = if (showDelete) View.VISIBLE else View.GONE
        }
    }

    /**
     * The click is tracked with the button's current label and the delete modal as its target
     * before the confirmation dialog opens.
     */
    fun openDeleteModal() {
        profileViewModel.triggerClickEvent(
            element = ElementType.DELETEPROFILE.value,
            name = binding.deleteButton.text.toString(),
            targetScreen = AnalyticsPage.DELETEPROFILEMODAL.value,
        )
        showDeleteConfirmation()
    }

    /**
     * Moves focus to the name field when D-pad down or left is pressed.
     */
    fun handleArrowKey(
        keycode: Int,
        event: KeyEvent,
    ): Boolean {
        // Only ACTION_DOWN on these two keys is consumed; returning true stops the default focus
        // search. Key-up events and other keys return false and are handled normally.
        return if (event.action == KeyEvent.ACTION_DOWN &&
            (keycode == KeyEvent.KEYCODE_DPAD_DOWN || keycode == KeyEvent.KEYCODE_DPAD_LEFT)
        ) {
            binding.editTextProfileName.requestFocus()
            true
        } else {
            false
        }
    }

    /**
     * The click is always tracked. If the name is invalid and accessibility is off, nothing more
     * happens. With accessibility on, validateProfileName runs and the profile is saved only if
     * the callback reports the name valid.
     */
    fun submitForm() {
        profileViewModel.triggerClickEvent(
            element = ElementType.SUBMITBUTTON.value,
            name = binding.profileButton.text.toString(),
            targetScreen = AnalyticsPage.PROFILE.value,
        )
        if (nameValid) {
            saveProfile()
        } else if (context?.isAccessibilityEnabled() == true) {
            validateProfileName { valid ->
                if (valid) {
                    saveProfile()
                }
            }
        }
    }

    /**
     * Only gaining focus on the name field counts as starting the form, and losing focus records
     * nothing.
     */
    fun trackNameFocus(hasFocus: Boolean) {
        if (hasFocus) {
            profileViewModel.trackFormEvent(
                action = FormPayload.ActionType.INITIATE,
                formName = "editProfile",
                fieldName = "users/me/profiles/${profileViewModel.profileId}",
            )
        }
    }

    /**
     * The language picker replaces this screen in navHostContainer using the data carried by the
     * event. Nothing happens when the fragment has no activity.
     */
    fun openLanguagePicker(event: LanguageEvent) {
        activity?.replaceFragment(
            ChangeLanguageFragmentTV.newInstance(
                profileId = event.profileId,
                profileName = event.profileName,
                languageCode = event.languageCode,
            ),
            R.id.navHostContainer,
        )
    }

    companion object {
        /**
         * Creates an instance of [EditProfileFragment].
         *
         * @param profileSubject A subject that receives the profile once it has been updated or deleted.
         * @param profileData The profile to edit.
         */
        @JvmStatic
        fun newInstance(
            profileSubject: PublishSubject<Profile>?,
            profileData: Profile,
            profileCount: Int,
            isDeleteButtonVisible: Boolean,
        ) =
            EditProfileFragment().apply {
                // The subject is set directly on the instance and is not stored in the arguments
                // Bundle, unlike the values below.
                this.profileSubject = profileSubject
                mode = ChangeLanguageResult.ResultCancel
                // The keys written here must match the reads in onCreate and initProfileForm
                // ("profile_data") and in initProfileForm ("is_delete_button_visible").
                arguments = Bundle().apply {
                    putParcelable("profile_data", profileData)
                    putInt("profile_count", profileCount)
                    putBoolean("is_delete_button_visible", isDeleteButtonVisible)
                }
            }
    }
}
