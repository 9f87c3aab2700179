/*
 * Runs a change-password screen. It inflates a view binding and wires text watchers, focus
 * listeners and click listeners to the three password fields and the buttons, then observes the
 * view model's form state and events. Focus loss and save clicks send field text into
 * ChangePasswordViewModel, whose formState comes back through ChangePasswordObserver to set field
 * errors and the rules text. A valid save posts a JSON body through an Rx request whose callbacks
 * live on the view model, and its events are passed to ChangePasswordEventHandler. Every listener
 * and observer reaches the views through the shared binding, which exists only between
 * onCreateView and onDestroyView.
 */
package com.veltavo.plus.presentation.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.platform.common.event.Event
import com.veltavo.plus.BuildConfig
import app.platform.tv.analytics.tracking.model.BackNavigation
import app.platform.tv.analytics.tracking.model.ClickElement
import app.platform.tv.analytics.tracking.model.TrackedPage
import app.platform.tv.analytics.tracking.model.registration.RegistrationTracker
import app.platform.tv.databinding.FragmentChangePasswordBinding
import app.platform.tv.ui.account.ChangePasswordViewModel
import app.platform.tv.ui.form.ChangePasswordFormState
import app.platform.tv.ui.password.ChangePasswordEventHandler
import app.platform.tv.ui.password.ConfirmPasswordWatcher
import app.platform.tv.ui.password.CurrentPasswordWatcher
import app.platform.tv.ui.password.NewPasswordWatcher
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.androidtv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import f.i.b.b.v
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : TrackedFragment() {
    /**
     * Koin resolves this lazily and scopes it to the fragment; the listeners, the observer and the
     * save request all go through this single instance.
     */
    private val userViewModel: ChangePasswordViewModel by viewModel()
    private val registrationTracker: RegistrationTracker by inject()
    /**
     * This is nullable so the views can be released in onDestroyView, and each binding!! below
     * assumes it runs between onCreateView and onDestroyView.
     */
    private var binding: FragmentChangePasswordBinding? = null

    /**
     * These extensions take the fragment as receiver, and because they are declared inside the
     * class they can reach private members such as registrationTracker and showErrorDialog.
     */
    companion object {

        fun ChangePasswordFragment.subscribeToEvents(event: Event) {
            event.handle(ChangePasswordEventHandler(this))
        }

        /**
         * The SUBMIT action is recorded even if the fragment is detached, and only the finish call
         * is skipped when activity is null.
         */
        fun ChangePasswordFragment.onPasswordChanged() {
            registrationTracker.trackFormAction(
                    FormPayload.ActionType.SUBMIT,
                    "users/registration/changePassword",
                    "users/registration/changePassword"
            )
            activity?.finish()
        }

        fun ChangePasswordFragment.showBreachError() {
            showErrorDialog(R.string.change_password_breach_error_title, R.string.change_password_breach_error_message)
        }

        fun ChangePasswordFragment.showChangeError() {
            showErrorDialog(R.string.change_password_error_title, R.string.server_error_message)
        }
    }

    /**
     * On focus loss the field's text goes to its own validator with false, while the save click
     * passes true for the same validators. Gaining focus on any of the three fields records
     * INITIATE, so moving from current to new password validates the current field and logs one
     * INITIATE for the new one.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        // Views that are not TextInputEditText are ignored entirely, including for tracking.
        if (view is TextInputEditText) {
            val newString = view.text.toString()
            if (view.id == R.id.current_password && !hasFocus) {
                this.userViewModel.validateCurrentPassword(newString)
            } else if (view.id == R.id.new_password && !hasFocus) {
                this.userViewModel.validateNewPassword(newString, false)
            } else if (view.id == R.id.confirm_new_password && !hasFocus) {
                this.userViewModel.validateRepeatPassword(newString, false)
            }
            if (view.id == R.id.current_password || view.id == R.id.new_password ||
                view.id == R.id.confirm_new_password) {
                if (hasFocus) {
                    registrationTracker.trackFormAction(FormPayload.ActionType.INITIATE, "users/registration/changePassword", "users/registration/changePassword")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The page is tracked before inflation, so it is recorded on each view creation, including
        // after the view is recreated.
        trackPage(TrackedPage.CHANGEPASSWORD)

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        return inflater.inflate(R.layout.fragment_change_password, container, false).let {
            this.binding = FragmentChangePasswordBinding.bind(it)
            this.binding!!.root
        }
    }

    /**
     * The class is generic in T but casts every value to ChangePasswordFormState, so it must only
     * observe LiveData of that type or the cast throws.
     */
    class ChangePasswordObserver<T>(val fragment: ChangePasswordFragment) : Observer<T> {
        override fun onChanged(it: T) {
            val state = it as ChangePasswordFormState
            fragment.binding!!.changePasswordRules.text = state.passwordRules
            // Each error is assigned only when it differs from the one shown, so an emission that
            // leaves a field unchanged does not reassign its error.
            if (fragment.binding!!.currentPasswordLayout.error != state.currentPasswordError) {
                fragment.binding!!.currentPasswordLayout.error = state.currentPasswordError
            }

            if (fragment.binding!!.newPasswordLayout.error != state.newPasswordError) {
                fragment.binding!!.newPasswordLayout.error = state.newPasswordError
            }

            if (fragment.binding!!.confirmNewPasswordLayout.error != state.repeatPasswordError) {
                fragment.binding!!.confirmNewPasswordLayout.error = state.repeatPasswordError
            }
        }
    }

    /**
     * A single shared listener serves every error dialog and just dismisses whichever dialog was
     * clicked.
     */
    object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Title and message are string resource ids, and requireContext throws if the fragment is not
     * attached.
     */
    private fun showErrorDialog(title: Int, message: Int) {
        val builder = MaterialAlertDialogBuilder(requireContext())

        builder.setTitle(title)
        builder.setMessage(message)

        builder
            .l(R.string.button_ok, DismissClickListener)
            .i()
    }

    /**
     * One class serves the cancel button, the save button and the toolbar navigation, choosing by
     * view id; any id other than the two buttons takes the else branch.
     */
    class ChangePasswordClickListener(val fragment: ChangePasswordFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            when(view.id) {
                R.id.cancel_btn -> {
                    fragment.registrationTracker.trackFormAction(FormPayload.ActionType.ABANDON, "users/registration/changePassword", "users/registration/changePassword")
                    fragment.clickEventTracker.trackClick(ClickElement.CANCEL.value, text = fragment.binding!!.cancelBtn.text.toString())
                    fragment.activity?.finish()
                }
                R.id.save_changes_btn -> {
                    fragment.clickEventTracker.trackClick(ClickElement.SUBMITBUTTON.value, text = fragment.binding!!.saveChangesBtn.text.toString())
                    // The validity flags are read from the view model only after the three calls,
                    // so those calls must run first. The current password goes to
                    // updateCurrentPassword rather than a validator, and with the flag false a
                    // save proceeds whenever the confirmation alone is valid.
                    val isSuccessful = with(fragment.userViewModel) {
                        val currentPassword = fragment.binding!!.currentPassword.text.toString()
                        val newPassword = fragment.binding!!.newPassword.text.toString()
                        val confirmNewPassword = fragment.binding!!.confirmNewPassword.text.toString()
                        updateCurrentPassword(currentPassword)
                        validateNewPassword(newPassword, true)
                        validateRepeatPassword(confirmNewPassword, true)
                        // The build flag decides whether every field must be valid or only the confirmation.
                        when (BuildConfig.VALIDATE_ALL_PASSWORD_FIELDS) {
                            true -> isCurrentPasswordValid && isNewPasswordValid && isRepeatPasswordValid
                            false -> isRepeatPasswordValid
                        }
                    }
                    if (isSuccessful) {
                        with(fragment.userViewModel) {
                            // The field text is read again from the binding to build the request.
                            val currentPassword = fragment.binding!!.currentPassword.text.toString()
                            val newPassword = fragment.binding!!.newPassword.text.toString()
                            val userRepository = userFeature.changePasswordUseCase.userRepository
                            val sonicClient = userRepository.sonicClient
                            // The body carries the current password under "currentPassword" and
                            // the new one under "password".
                            val body = JsonObject()
                            body.addProperty("currentPassword", currentPassword)
                            body.addProperty("password", newPassword)
                            // The API call is composed with a transformer from the client's
                            // factory and then wrapped by the repository's mapErrors.
                            val request = sonicClient.api.changePassword(body)
                                    .compose(sonicClient.transformerFactory.createTransformer<Completable>())
                            // Success and failure go to the view model's onChangePasswordSuccess
                            // and onChangePasswordError, and the resulting subscription is handed,
                            // along with the view model's disposables, to v.j.
                            v.j(
                                    userRepository.mapErrors(request)
                                            .n(AndroidSchedulers.mainThread())
                                            .r(Schedulers.b_4)
                                            .subscribe(
                                                    this::onChangePasswordSuccess,
                                                    this::onChangePasswordError
                                            ), disposables)
                        }
                    }
                }
                else -> {
                    // Back navigation is tracked before the activity finishes, so the event is
                    // recorded even though the screen closes.
                    fragment.navigationEventTracker.track(BackNavigation)
                    fragment.activity?.finish()
                }
            }
        }
    }

    /**
     * All wiring happens here because binding is set only after onCreateView returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.let {
            it.currentPassword.addTextChangedListener(CurrentPasswordWatcher(this))
            it.newPassword.addTextChangedListener(NewPasswordWatcher(this))
            it.confirmNewPassword.addTextChangedListener(ConfirmPasswordWatcher(this))
            v2.e0.c.Q2(it.root)
            (activity as AppCompatActivity).setSupportActionBar(it.changePasswordToolbar)
            (activity as AppCompatActivity).supportActionBar?.v("")
            (activity as AppCompatActivity).supportActionBar?.r(true)
            (activity as AppCompatActivity).supportActionBar?.q(true)
            // Each setter gets its own listener instance, and each instance holds nothing but the
            // fragment reference.
            it.changePasswordToolbar.setNavigationOnClickListener(ChangePasswordClickListener(this))
            it.currentPassword.setOnFocusChangeListener(this::onFocusChanged)
            it.newPassword.setOnFocusChangeListener(this::onFocusChanged)
            it.confirmNewPassword.setOnFocusChangeListener(this::onFocusChanged)

            it.saveChangesBtn.setOnClickListener(ChangePasswordClickListener(this))
            it.cancelBtn.setOnClickListener(ChangePasswordClickListener(this))

            // Observing with viewLifecycleOwner ends these callbacks when the view is destroyed,
            // so they never run after binding is cleared.
            userViewModel.formState.observe(viewLifecycleOwner, ChangePasswordObserver<ChangePasswordFormState>(this))

            // Every emitted Event is handed to subscribeToEvents, which wraps this fragment in a
            // new ChangePasswordEventHandler each time.
            userViewModel.events.observe(viewLifecycleOwner, Observer<Event> { event -> subscribeToEvents(event) })
        }
    }

    /**
     * No action is taken here when the user navigates away from this page.
     */
    override fun onNavigateAway() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this runs, any access through binding!! throws, which is why every observer is
        // tied to the view lifecycle.
        binding = null
    }
}
