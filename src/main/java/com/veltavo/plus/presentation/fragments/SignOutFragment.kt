/*
 * Shows the signed-in email and a sign-out button on a TV settings screen. Pressing the button
 * records a click event and opens a confirmation dialog whose results go through
 * LogoutViewModel.observeDialogResults. The fragment learns the outcome only from the logoutSignal
 * and errorCode observers. A completed sign-out clears the signed-in flag, finishes the task's
 * activities and starts AuthLauncherActivity.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.viewmodel.ScreenState
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.data.DataStoreProvider
import com.veltavo.plus.databinding.SignOutBinding
import com.veltavo.plus.presentation.activities.television.AuthLauncherActivity
import com.veltavo.plus.presentation.interfaces.RefreshListener
import com.veltavo.plus.presentation.viewmodels.LogoutViewModel
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignOutFragment : TrackedFragment(), RefreshListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView. getBinding throws IllegalStateException
     * if it is read outside that window.
     */
    private var binding: SignOutBinding? = null
    private val getBinding get() = checkNotNull(binding)

    private val logoutViewModel: LogoutViewModel by viewModel()
    private val userSession: DataStoreProvider by inject()

    /**
     * Handles only ACTION_DOWN, so key-up events and other keys return false and default handling
     * continues. Up clears the button's focus and hands focus to the parent menu. If the parent is
     * not a SettingsFragment, focus is cleared with no new target, yet the event is still
     * consumed.
     */
    private fun onKeyEvent(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return when {
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                getBinding.signOutButton.clearFocus()
                (parentFragment as? SettingsFragment)?.focusMenu()
                true
            }
            // Moving down is consumed so focus stays on the button
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> true
            else -> false
        }
    }

    /**
     * The emitted value is ignored, since any emission means sign-out finished. The signed-in flag
     * is cleared first. Then finishAffinity closes this activity and those below it in the task,
     * and the auth flow starts in the Idle state.
     */
    private fun onSignOutComplete(void: Void?) {
        userSession.setSignedIn(false)
        this.activity?.finishAffinity()
        AuthLauncherActivity.start(context, ScreenState.Idle, true)
    }

    /**
     * A null code is still formatted into the message. Nothing is shown once the fragment has no
     * activity.
     */
    private fun showError(error: Int?) {
        val errorTitle = getString(R.string.error_something_went_wrong)
        val errorMessage = getString(R.string.generic_error, error)
        val dialogButton = getString(R.string.back_button_text)
        val errorModal = AlertFragment.create(errorTitle, errorMessage, dialogButton)
        activity?.supportFragmentManager?.let { errorModal.show(it, errorModal.tag) }
    }

    /**
     * Only records analytics and asks for confirmation; the logout itself is not started here.
     */
    private fun onSignOutClicked(view: View?) {
        logoutViewModel.triggerClickEvent(
            ElementType.SUBMITBUTTON.value,
            linkText = getBinding.signOutButton.text.toString()
        )
        showSignOutDialog()
    }

    override fun onRefresh() {
        getBinding.signOutButton.requestFocus()
    }

    private fun setupKeyListener() {
        getBinding.signOutButton.setOnKeyListener { v, keyCode, event ->
            onKeyEvent(v, keyCode, event)
        }
    }

    private fun observeViewModel() {
        // Observers tied to the view lifecycle stop at onDestroyView, and a recreated view
        // registers them again against its new owner.
        val viewLifecycleOwner = viewLifecycleOwner

        with(logoutViewModel) {
            logoutSignal.observe(viewLifecycleOwner, ::onSignOutComplete)
            errorCode.observe(viewLifecycleOwner, ::showError)
        }
    }

    private fun showSignOutDialog() {
        val signOutTitle = getString(R.string.alert_sign_out_title)
        val signOutMessage = R.string.sign_out
        val signInCancelMessage = R.string.cancel

        // A new subject is made for each dialog, so it carries no results from an earlier one. The
        // dialog receives the stream returned by observeDialogResults, not the subject itself.
        val dialogResultsSubject = PublishSubject.create<ConfirmationDialogFragment.ActionResult>()

        val confirmationDialogFragment = ConfirmationDialogFragment.newInstance(
            title = signOutTitle,
            positiveButtonLabel = signOutMessage,
            negativeButtonLabel = signInCancelMessage,
            resultSubject = logoutViewModel.observeDialogResults(dialogResultsSubject),
            confirmationType = ConfirmationDialogFragment.ConfirmationType.SilentConfirmation
        )
        activity?.let { fragmentManager ->
            confirmationDialogFragment.show(
                fragmentManager.supportFragmentManager,
                confirmationDialogFragment.tag
            )
        }
    }

    /**
     * Screen tracking starts before inflation. The binding is attached to the inflated view later,
     * in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = AnalyticsPage.SIGNOUT
        logoutViewModel.setCurrentScreen(page.value, true)
        beginScreenLoad(page, true)

        return inflater.inflate(R.layout.fragment_sign_out, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SignOutBinding.bind(view)

        reportScreenPaintTime()

        getBinding.mailId.text = userSession.getEmailId()
        setupKeyListener()
        getBinding.signOutButton.setOnClickListener { onSignOutClicked(it) }
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
