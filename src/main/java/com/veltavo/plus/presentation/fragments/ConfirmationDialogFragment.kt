/*
 * Shows a full-screen confirmation dialog whose title, description, error code, button labels,
 * default focus and kind are packed into the arguments bundle by newInstance and read back lazily
 * once the view is bound. onViewCreated binds the layout and calls initializeView, which sends a
 * screen analytics event for most kinds, fills the views, focuses a button and wires the click
 * listeners. Button clicks are tracked through the view model and reported to the optional
 * PublishSubject as ActionResult values, and the positive button hands the subscriber a callback
 * that dismisses the dialog. A ScreenLoadTimer measures content-load and paint times between
 * initializeView and onResume, and onResume passes them to the view model.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.databinding.ConfirmationDialogBinding
import com.veltavo.plus.presentation.fragments.utils.ConfirmationDialogViewModel
import org.koin.android.ext.android.getKoin
import java.io.Serializable

class ConfirmationDialogFragment : BaseFullScreenDialogFragment() {

    /**
     * Built on first use; the two time fields stay 0 until they are copied from it in
     * sendScreenLoadEvent and onResume.
     */
    private val screenLoadTimer: ScreenLoadTimer by lazy { ScreenLoadTimer() }
    private var screenPaintTime: Long = 0L
    private var contentLoadTime: Long = 0L

    /**
     * Argument keys shared between newInstance, which writes the bundle, and the lazy properties
     * below, which read it back.
     */
    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_DESCRIPTION = "KEY_DESCRIPTION"
        private const val KEY_ERROR_CODE = "KEY_ERROR_CODE"
        private const val KEY_POSITIVE_BUTTON_LABEL = "KEY_POSITIVE_BUTTON_LABEL"
        private const val KEY_NEGATIVE_BUTTON_LABEL = "KEY_NEGATIVE_BUTTON_LABEL"
        private const val KEY_DEFAULT_FOCUS_LABEL = "KEY_DEFAULT_FOCUS_LABEL"
        private const val KEY_IS_SHOW_PROGRESS_INDICATOR = "KEY_IS_SHOW_PROGRESS_INDICATOR"
        private const val KEY_ITEM_OWNED_ERROR = "KEY_ITEM_OWNED_ERROR"
        private const val KEY_CONFIRMATION_TYPE = "KEY_CONFIRMATION_TYPE"

        /**
         * @param title              is the title of the error.
         * @param description        is the description of the error.
         * @param errorCode          is the error code of the error.
         * @param positiveButtonLabel is the label for the positive button.
         * @param negativeButtonLabel is the label for the negative button.
         * @param isDefaultFocus      determines default focus on positive button(Ok) or negative button(Cancel)
         * @param resultSubject       Subject that receives the result of the dialog.
         * @param confirmationType      is the kind of confirmation the dialog shows.
         * @return a new dialog fragment holding the given arguments.
         */
        fun newInstance(
            title: String? = null,
            description: String? = null,
            errorCode: String? = null,
            positiveButtonLabel: Int? = null,
            negativeButtonLabel: Int? = null,
            isDefaultFocus: Boolean? = null,
            resultSubject: io.reactivex.subjects.PublishSubject<ActionResult>? = null,
            confirmationType: ConfirmationDialogFragment.ConfirmationType = ConfirmationType.ExitConfirmation,
            showProgressIndicator: Boolean = false,
            isItemOwnedError: Boolean? = false
        ): ConfirmationDialogFragment {
            // The subject is set on the instance directly rather than in the bundle; nullable
            // arguments are written only when given, while the progress flag and the confirmation
            // type are always written.
            val confirmationDialogFragment = ConfirmationDialogFragment()
            confirmationDialogFragment.resultSubject = resultSubject
            val arguments = Bundle()

            title?.let {
                arguments.putString(KEY_TITLE, it)
            }
            description?.let {
                arguments.putString(KEY_DESCRIPTION, it)
            }
            errorCode?.let {
                arguments.putString(KEY_ERROR_CODE, it)
            }
            positiveButtonLabel?.let {
                arguments.putInt(KEY_POSITIVE_BUTTON_LABEL, it)
            }
            negativeButtonLabel?.let {
                arguments.putInt(KEY_NEGATIVE_BUTTON_LABEL, it)
            }
            isDefaultFocus?.let {
                arguments.putBoolean(KEY_DEFAULT_FOCUS_LABEL, it)
            }
            arguments.putBoolean(KEY_IS_SHOW_PROGRESS_INDICATOR, showProgressIndicator)
            isItemOwnedError?.let {
                arguments.putBoolean(KEY_ITEM_OWNED_ERROR, it)
            }

            arguments.putSerializable(KEY_CONFIRMATION_TYPE, confirmationType)
            confirmationDialogFragment.arguments = arguments

            return confirmationDialogFragment
        }
    }

    /**
     * Resolved from Koin on first access, which happens in initializeView after the view is
     * created.
     */
    private val viewModel: ConfirmationDialogViewModel by lazy {
        getKoin().get<ConfirmationDialogViewModel>()
    }

    private val title: String? by lazy {
        arguments?.getString(KEY_TITLE)
    }

    private val description: String? by lazy {
        arguments?.getString(KEY_DESCRIPTION)
    }

    private val errorCode: String? by lazy {
        arguments?.getString(KEY_ERROR_CODE)
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so when arguments exist an omitted label arrives
     * as 0, not null, and bindContent then hides that button.
     */
    private val positiveButtonLabel: Int? by lazy {
        arguments?.getInt(KEY_POSITIVE_BUTTON_LABEL)
    }

    private val negativeButtonLabel: Int? by lazy {
        arguments?.getInt(KEY_NEGATIVE_BUTTON_LABEL)
    }

    /**
     * Likewise getBoolean returns false for a missing key, so an omitted focus flag reads as false
     * and focusDefaultButton picks the negative button.
     */
    private val defaultFocus: Boolean? by lazy {
        arguments?.getBoolean(KEY_DEFAULT_FOCUS_LABEL)
    }

    /**
     * Null only when the fragment has no arguments; every when and is check on it then falls to
     * its default branch.
     */
    private val confirmationType: Serializable? by lazy {
        arguments?.getSerializable(KEY_CONFIRMATION_TYPE)
    }

    private val showProgressIndicator: Boolean? by lazy {
        arguments?.getBoolean(KEY_IS_SHOW_PROGRESS_INDICATOR)
    }

    private val itemOwnedError : Boolean? by lazy {
        arguments?.getBoolean(KEY_ITEM_OWNED_ERROR)
    }

    private var binding: ConfirmationDialogBinding? = null
    private var resultSubject: io.reactivex.subjects.PublishSubject<ActionResult>? = null

    /**
     * Throws if called before onViewCreated assigns binding; every caller below runs from
     * initializeView or from a click on a bound view.
     */
    private fun getBinding() = binding!!

    private fun hideProgressWall() {
        binding?.progressWall?.visibility = View.GONE
    }

    private fun sendScreenLoadEvent() {
        // initializeView never calls this for SilentConfirmation or NeedHelpConfirmation, so the
        // else branch is reached by DeleteConfirmation, or by a null type when there are no
        // arguments.
        val pageTitle = when (confirmationType) {
            is ConfirmationType.ExitConfirmation -> AnalyticsPage.EXITMODAL.value
            is ConfirmationType.RemoveContinueWatchingConfirmation -> AnalyticsPage.REMOVECWMODAL.value
            else -> AnalyticsPage.DELETEPROFILEMODAL.value
        }

        viewModel.setCurrentScreen(pageTitle, true)
        // contentLoadTime is captured and paint timing starts here, so that onResume, which runs
        // after onViewCreated, can read screenPaintTime.
        contentLoadTime = screenLoadTimer.contentLoadTime
        screenLoadTimer.setScreenPaintStartTimestamp()
    }

    private fun initializeView() {
        // Silent and need-help dialogs send no screen event, so their timer fields stay at 0.
        if (confirmationType !is ConfirmationType.SilentConfirmation && confirmationType !is ConfirmationType.NeedHelpConfirmation) {
            sendScreenLoadEvent()
        }
        bindContent()
        focusDefaultButton()

        // Content and focus are set before the listeners are wired; the positive listener shows
        // the progress wall first so it is visible while the subscriber handles the result.
        getBinding().also { binding ->

            binding.buttonPositive.setOnClickListener { v ->
                viewModel.trackDialogAction(confirmationType, binding.buttonPositive.text.toString())
                updateProgressWall()
                // With a subject, dismissal is left to the subscriber through the supplied
                // callback; without one, the app's task is finished and the dialog is not
                // dismissed here.
                resultSubject?.onNext(ActionResult.DismissModalResult {dismiss() }) ?: activity?.let {
                    viewModel.finishApp(it)
                }
            }

            // Cancel dismisses at once, then tracks the button text and emits CancelResult if a
            // subject was given.
            binding.buttonNegative.setOnClickListener { v ->
                dismiss()
                viewModel.trackCancelClick(binding.buttonNegative.text.toString())
                resultSubject?.onNext(ActionResult.CancelResult)
            }
        }
    }

    private fun focusDefaultButton() {
        getBinding().also { binding ->
            defaultFocus?.let {
                if (it) {
                    binding.buttonPositive.requestFocus()
                } else {
                    binding.buttonNegative.requestFocus()
                }
            } ?: binding.buttonNegative.requestFocus()
        }
    }

    private fun bindContent() {

        val binding = getBinding()

        // The need-help text and link appear only for NeedHelpConfirmation and are hidden for
        // every other kind.
        val visibleOrGone = if (confirmationType is ConfirmationType.NeedHelpConfirmation) View.VISIBLE else View.GONE
        binding.needHelpLayout.txtNeedHelp.visibility = visibleOrGone
        binding.needHelpLayout.needHelpLinkTxt.visibility = visibleOrGone

        // Delete dialogs swap the positive button background for the delete selector drawable.
        if (confirmationType is ConfirmationType.DeleteConfirmation) {
            binding.buttonPositive.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_delete_selector)
        }

        // The description view is only made visible here; with no description it keeps the
        // visibility the layout gives it.
        description?.let {
            binding.description.text = it
            binding.description.visibility = View.VISIBLE
        }
        binding.confirmationMsg.text = title


        // A positive resource id sets the label, while 0 or a negative value hides the button; for
        // example positiveButtonLabel = 0 leaves only the negative button.
        positiveButtonLabel?.let {
            if (it > 0) {
                binding.buttonPositive.text = getString(it)
            } else {
                binding.buttonPositive.visibility = View.GONE
            }
        }

        negativeButtonLabel?.let {
            if (it > 0) {
                binding.buttonNegative.text = getString(it)
            } else {
                binding.buttonNegative.visibility = View.GONE
            }
        }

        // Shown only when StringUtils.isValid accepts the code; a null code leaves the view as the
        // layout sets it.
        errorCode?.let {
            if (StringUtils.isValid(it)) {
                binding.errorCode.visibility = View.VISIBLE
                binding.errorCode.text = it
            } else {
                binding.errorCode.visibility = View.GONE
            }
        }

        // Item-owned errors enlarge the title to 24sp and fix its width from the
        // already_owned_text_width dimension.
        if(itemOwnedError == true) {
            binding.confirmationMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            binding.confirmationMsg.width = resources.getDimension(R.dimen.already_owned_text_width).toInt()

        }
    }

    /**
     * Runs on a positive click: shows the wall only when the progress flag is true, otherwise
     * hides it.
     */
    private fun updateProgressWall() {
        getBinding().progressWall.visibility =
            if (showProgressIndicator == true) View.VISIBLE else View.GONE
    }

    /**
     * Values emitted on resultSubject: DismissModalResult carries a callback that dismisses this
     * dialog, and CancelResult is sent after the dialog has already been dismissed.
     */
    sealed class ActionResult {
        class DismissModalResult(val dismissModal: () -> Unit) : ActionResult()
        object CancelResult: ActionResult()
    }

    /**
     * Serializable so the type can be stored in the arguments bundle; the subtypes are objects,
     * compared by type in the checks above.
     */
    sealed class ConfirmationType: Serializable {
        object DeleteConfirmation: ConfirmationType()
        object NeedHelpConfirmation: ConfirmationType()
        object ExitConfirmation: ConfirmationType()
        object SilentConfirmation: ConfirmationType()
        object RemoveContinueWatchingConfirmation: ConfirmationType()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates fragment_exit_confirmation for every confirmation kind; onViewCreated binds it
        // as ConfirmationDialogBinding.
        return inflater.inflate(R.layout.fragment_exit_confirmation, container, false)
    }

    override fun onDestroyView() {
        // Reports the dialog kind to the view model each time the view is torn down, whichever
        // button closed it.
        viewModel.onDialogResult(confirmationType)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every kind except SilentConfirmation sends the browse event, including
        // NeedHelpConfirmation, whose content-load time is still 0.
        if (confirmationType !is ConfirmationType.SilentConfirmation)  {
            screenPaintTime = screenLoadTimer.screenPaintTime
            viewModel.triggerBrowseEvent(contentLoadTime, screenPaintTime)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must be set before initializeView, since everything it calls reads the views
        // through getBinding.
        binding = ConfirmationDialogBinding.bind(view)
        initializeView()
    }
}
