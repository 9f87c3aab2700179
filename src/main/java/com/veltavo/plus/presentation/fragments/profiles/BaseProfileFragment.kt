/*
 * Drives a D-pad form for creating or editing a profile, with a name field, an avatar tile, a kids
 * switch, an optional language row and a submit button. onViewCreated binds the layout, sets
 * focusability from nameValid, logs a form-initiate event, posts listener setup 200 ms later and
 * observes the shared ProfileManagementViewModel. Name checks go to the view model, and its
 * LiveData result sets nameValid. refreshButtonFocus and refreshToggleFocus read nameValid to
 * enable the button and switch. Clicking the avatar opens ProfileImageSelectorFragment, and the
 * chosen AvatarData comes back through the view model's confirmation event.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.ui.loadImageDirect
import com.veltavo.plus.databinding.ProfileSettingsBinding
import com.veltavo.plus.domain.model.AvatarData
import com.veltavo.plus.extensions.isAccessibilityEnabled
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.fragments.TrackedFragment
import com.veltavo.plus.presentation.utils.Validator as ValidationType
import com.veltavo.plus.presentation.viewmodels.ProfileManagementViewModel
import com.veltavo.plus.presentation.viewmodels.ViewState
import com.veltavo.plus.ui.components.models.EditTextAtomModel
import com.veltavo.plus.presentation.fragments.utils.KeyboardHelper
import com.veltavo.plus.ui.components.utils.animateScale
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseProfileFragment : TrackedFragment() {

    /**
     * Nulled in onDestroyView so the fragment holds no binding of a destroyed view.
     */
    private var _binding: ProfileSettingsBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    val binding get() = _binding!!
    /**
     * Its id goes to name validation and into the edit form event path; cleared in onDestroy.
     */
    var profile: Profile? = null
    /**
     * Set only by the validation observer and reset to false by BACK or centre in the name field;
     * it gates focusability of the button and switch.
     */
    var nameValid: Boolean = false
    var profileSubject: PublishSubject<Profile>? = null

    /**
     * Current avatar: set by the confirmation observer and handed to the selector as its starting
     * value.
     */
    var profileImage: AvatarData? = null
    val lunaService: LunaLauncher by inject()

    /**
     * ResultConfirm marks the form as adding a profile for tracking; any other value, including
     * null, is tracked as an edit.
     */
    var mode: ChangeLanguageResult? = null
    val profileViewModel by sharedViewModel<ProfileManagementViewModel>()
    /**
     * Set on avatar click; nothing here resets it.
     */
    var imageSelectorOpen: Boolean = false
    private val listenerHandler = Handler()
    /**
     * Kept as one instance so onDestroyView can remove exactly the callback that was posted.
     */
    private val setupListenersRunnable = Runnable { setupListeners() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_profile, container, false)


    override fun onDestroy() {
        profile = null
        super.onDestroy()
    }

    /**
     * Pending listener setup is removed before the binding is cleared, because setupListeners
     * reads binding.
     */
    override fun onDestroyView() {
        listenerHandler.removeCallbacks(setupListenersRunnable)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must exist before the calls below, since each of them reads it.
        _binding = ProfileSettingsBinding.bind(view)

        // nameValid is not reset with the view, so a recreated view keeps the last result; on a
        // first view both controls start unfocusable.
        refreshButtonFocus()
        refreshToggleFocus()
        startProfileRequest()
        // Listeners are attached 200 ms late, so key presses in that window get no custom
        // handling. The posted callback is cancelled in onDestroyView, so it never runs after the
        // binding is cleared.
        listenerHandler.postDelayed(setupListenersRunnable, 200L)
        observeViewModel()

        // Avatars are fetched only while none is selected, so a kept profileImage skips the
        // reload.
        if(profileImage == null){
            profileViewModel.loadAvatars()
        }
    }

    /**
     * Priority is language row, then kids switch, then button; e.g. hidden language row and
     * visible kids group focuses the switch.
     */
    fun focusFirstAvailable() {
        when {
            binding.profileLanguageLayout.container.isVisible -> binding.profileLanguageLayout.container.requestFocus()
            binding.kidProfileGroup.isVisible -> binding.kidsProfileSwitch.requestFocus()
            else -> binding.profileButton.requestFocus()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupButtonKeyListener() {
        // The listener captures this binding instead of reading the getter at key time.
        val binding = this.binding
        binding.profileButton.setOnKeyListener { _, keyCode, event ->
            when {
                // Only DPAD_UP down is consumed; note it tries the kids switch before the language
                // row, the reverse of focusFirstAvailable.
                event.action == ACTION_DOWN && keyCode == KEYCODE_DPAD_UP -> {
                    when {
                        binding.kidProfileGroup.isVisible -> binding.kidsProfileSwitch.requestFocus()
                        binding.profileLanguageLayout.container.isVisible -> binding.profileLanguageLayout.container.requestFocus()
                        else -> binding.editTextProfileName.requestFocus()
                    }
                    true
                }
                else -> false
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupListeners() {
        val binding = this.binding
        // Every text change revalidates, and submitting the text runs dismissKeyboard.
        binding.editTextProfileName.bindData(EditTextAtomModel(
                hint = resources.getString(R.string.profile),
                onTextChange = { validateProfileName() },
                onTextSubmit = { dismissKeyboard() }
        ))
        binding.editTextProfileName.setOnKeyListener(::onNameKey)
        binding.deleteButton.setOnKeyListener(::onImageKey)
        binding.profileImageContainer.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean =
                    if (event.action == ACTION_DOWN && keyCode == KEYCODE_DPAD_DOWN) {
                        validateProfileName()
                        refreshButtonFocus()
                        refreshToggleFocus()
                        binding.profileButton.requestFocus()
                        true
                    } else {
                        false
                    }
        })
        binding.profileImageContainer.apply {
            // Both handlers are companion functions, given the binding or fragment explicitly.
            setOnFocusChangeListener { view, hasFocus -> onImageFocusChange(binding, view, hasFocus) }
            setOnClickListener { view -> onImageClick(this@BaseProfileFragment, view) }
        }
        setupButtonKeyListener()
    }

    fun validateProfileName(function: ((Boolean) -> Unit)? = null) {
        // The text is trimmed before checking, so "Ann " and "Ann" validate alike. The result
        // arrives through getProfileNameValidation, and the optional callback is passed to the
        // view model.
        profileViewModel.validateProfileName(binding.editTextProfileName.text.toString().trim(), ValidationType.ProfileNameValidation, profile?.id, function)
    }

    fun refreshToggleFocus() {
        binding.kidsProfileSwitch.apply {
            // Call after nameValid changes; the validation observer itself does not refresh
            // focusability.
            isFocusable = nameValid
            isFocusableInTouchMode = nameValid
            isClickable = nameValid
        }
    }

    fun refreshButtonFocus() {
        binding.profileButton.apply {
            isFocusable = nameValid
            isFocusableInTouchMode = nameValid
            isClickable = nameValid
        }
    }

    fun showErrorDialog(errorEvent: ErrorEvent, errorMessage: String) {
        // The message is stored on the event before tracking, so the tracked event carries it.
        errorEvent.errorMessage = errorMessage
        val errorFragment = ConfirmationDialogFragment.newInstance(
                title = errorMessage,
                errorCode = getString(R.string.profile_error_format, errorEvent.errorCode),
                positiveButtonLabel = R.string.profile_try_again,
                isDefaultFocus = true,
                confirmationType = ConfirmationDialogFragment.ConfirmationType.NeedHelpConfirmation
        )
        // The dialog needs an attached activity, but the error is tracked either way.
        activity?.let {
            errorFragment.show(it.supportFragmentManager, errorFragment.tag)
        }
        profileViewModel.trackErrorEvent(errorEvent)
    }

    fun observeViewModel() {
        profileViewModel.getProfileNameValidation().observe(viewLifecycleOwner) {
            // Ready means valid. Idle shows the duplicate-name message, and any other state shows
            // the general name error. Each invalid result is also tracked.
            nameValid = it is ViewState.Ready
            binding.errorProfileNameText.isVisible = !nameValid
            if (!nameValid) {
                val errorMessage = getString(
                        if (it is ViewState.Idle) R.string.duplicate_profile_name_error_message
                        else
                            R.string.profile_name_error_message
                )
                binding.errorProfileNameText.text = errorMessage
                profileViewModel.trackErrorMessage(errorMessage)
            }
        }

        profileViewModel.getConfirmationEvent().observe(viewLifecycleOwner) {
            // An avatar with an id is applied, and a null URL loads an empty string. Without an
            // id, the delete button regains focusability only if visible, undoing onImageClick.
            if (it.id != null) {
                profileImage = it
                val kidsLabel = it.displayName
                binding.profileImage.loadImageDirect(profileImage?.imageUrl.orEmpty())
                binding.profileImageContainer.contentDescription = kidsLabel
            } else {
                binding.deleteButton.isFocusable = binding.deleteButton.isVisible
            }
        }
    }

    fun dismissKeyboard() {
        // Validation and focus refresh come before focusFirstAvailable so that the target's
        // focusability is already updated.
        validateProfileName()
        KeyboardHelper.hideKeyboard(requireActivity())
        refreshButtonFocus()
        refreshToggleFocus()
        focusFirstAvailable()
    }

    fun startProfileRequest() {
        binding.editTextProfileName.requestFocus()
        // With ResultConfirm this logs "addProfile" and "users/me/profiles". Otherwise it logs
        // "editProfile" and the path ending in the profile id, e.g. "users/me/profiles/7".
        profileViewModel.trackFormEvent(
                action = FormPayload.ActionType.INITIATE,
                formName = "${if (mode is ChangeLanguageResult.ResultConfirm) "addProfile" else "editProfile"}",
                fieldName = "${if (mode is ChangeLanguageResult.ResultConfirm) "users/me/profiles" else "users/me/profiles/${profile?.id}"}"
        )
    }

    /**
     * Key events for edittext.
     */
    fun onNameKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        return when {
            // Enter or down runs onEnterPressed. Left goes to the avatar. Up goes to the delete
            // button only when visible, but is consumed either way.
            event.action == ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KEYCODE_DPAD_DOWN) -> {
                onEnterPressed()
                return true
            }
            event.action == ACTION_DOWN && keyCode == KEYCODE_DPAD_LEFT -> {
                binding.profileImageContainer.requestFocus()
                return true
            }
            event.action == ACTION_DOWN && keyCode == KEYCODE_DPAD_UP -> {
                if (binding.deleteButton.isVisible) {
                    binding.deleteButton.requestFocus()
                }
                return true
            }
            // BACK matches on any action, so it runs for both down and up. The branch clears
            // nameValid, disables the button and switch, puts the cursor at the end and refocuses
            // the field. It returns false so default handling still runs.
            keyCode == KeyEvent.KEYCODE_BACK || (event.action == ACTION_DOWN && keyCode == KEYCODE_DPAD_CENTER) -> {
                nameValid = false
                refreshButtonFocus()
                refreshToggleFocus()
                with(binding.editTextProfileName) {
                    // The cursor is moved to the end of the current text. This only applies when
                    // the field is an AppCompatEditText.
                    if (this is AppCompatEditText) {
                        setSelection(text?.length ?: 0)
                    }
                }
                view?.requestFocus()
                return false
            }
            else -> false
        }
    }

    /**
     * Key events for the delete button.
     */
    fun onImageKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        return when {
            // Enter or down jumps to the button. Right targets the delete button itself and only
            // when visible.
            event.action == ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KEYCODE_DPAD_DOWN) -> {
                binding.profileButton.requestFocus()
                return true
            }
            event.action == ACTION_DOWN && keyCode == KEYCODE_DPAD_LEFT -> {
                binding.profileImageContainer.requestFocus()
                return true
            }
            event.action == ACTION_DOWN && keyCode == KEYCODE_DPAD_RIGHT -> {
                if (binding.deleteButton.isVisible) {
                    binding.deleteButton.requestFocus()
                }
                return true
            }
            event.action == ACTION_DOWN && keyCode == KEYCODE_DPAD_UP -> {
                // This branch returns requestFocus's result, so if profileName cannot take focus
                // the event is not consumed.
                binding.profileName.requestFocus()
            }
            else -> false
        }
    }

    fun onEnterPressed() {
        validateProfileName()
        refreshButtonFocus()
        refreshToggleFocus()
        // Focus moves on only if nameValid is true as it stands after the validate call.
        if (nameValid) {
            focusFirstAvailable()
        }
    }

    companion object {

        @UiThread
        @JvmStatic
        fun onImageFocusChange(binding: ProfileSettingsBinding, view: View, hasFocus: Boolean) {
            // Focus scales the tile, shows the outline and swaps the edit drawables; losing focus
            // reverses each.
            binding.profileImageContainer.animateScale(hasFocus)
            binding.imageOutline.visibility = if (hasFocus) View.VISIBLE else View.GONE
            binding.editButtonContainer.setBackgroundResource(if (hasFocus) R.drawable.bg_edit_focus else R.drawable.bg_edit_icon)
            binding.imageEdit.setBackgroundResource(if (hasFocus) R.drawable.ic_edit_focus else R.drawable.ic_edit_default)
        }

        @UiThread
        @JvmStatic
        fun onImageClick(
                fragment: BaseProfileFragment,
                view: View
        ) {
            // The delete button stays unfocusable until a confirmation event without an id
            // arrives. The selector gets a new avatar subject from the view model plus the current
            // avatar.
            fragment.imageSelectorOpen = true
            val newProfileFragment = ProfileImageSelectorFragment.newInstance(
                    profileViewModel = fragment.profileViewModel.createAvatarSubject(),
                    avatarData = fragment.profileImage
            )
            fragment.binding.deleteButton.isFocusable = false

            fragment.activity?.let { activity ->
                if (activity.isAccessibilityEnabled()) {
                    // With accessibility on, replace removes the fragments in navHostContainer.
                    // Otherwise add stacks the selector over them. Both go on the back stack, so
                    // back returns here.
                    activity.supportFragmentManager?.beginTransaction()?.replace(R.id.navHostContainer, newProfileFragment)?.addToBackStack(newProfileFragment.tag)
                            ?.commit()
                } else {
                    activity.supportFragmentManager?.beginTransaction()?.add(R.id.navHostContainer, newProfileFragment)?.addToBackStack(newProfileFragment.tag)
                            ?.commit()
                }
            }
        }
    }
}
