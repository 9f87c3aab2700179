/*
 * Lets a TV user pick a new language for one profile, wiring two view models to a language grid
 * and to pop-up dialogs. newInstance stores the profile id, profile name and language code as
 * arguments. onCreate reads them back and hands them, with three PublishSubjects, to
 * languageViewModel. Dialogs push their ActionResult into those subjects, which is how the user's
 * answers reach that view model. Once the view exists, loaded languages fill the grid, failures
 * are passed to languageViewModel, and its messages open dialogs whose references sit in two
 * fields until they are dismissed, sometimes after 500 ms.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.databinding.ChangeLanguageBinding
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment.ActionResult
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment.ConfirmationType
import com.veltavo.plus.presentation.fragments.TrackedFragment
import com.veltavo.plus.presentation.models.UserLanguageListItem
import com.veltavo.plus.presentation.viewmodel.ProfileViewModel
import com.veltavo.plus.presentation.viewmodels.ChangeProfileLanguageViewModel
import com.veltavo.plus.presentation.fragments.utils.KeyboardHelper
import com.veltavo.plus.ui.components.views.LanguagePickerView
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeLanguageFragmentTV : TrackedFragment() {
    private var _binding: ChangeLanguageBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Each field holds the dialog currently shown so a later event can dismiss it; showing another
     * dialog of the same kind overwrites the reference.
     */
    private var confirmationDialog: ConfirmationDialogFragment? = null
    private var errorDialog: ConfirmationDialogFragment? = null

    /**
     * Koin's sharedViewModel is scoped to the hosting activity, while viewModel below is scoped to
     * this fragment.
     */
    private val profileViewModel: ProfileViewModel by sharedViewModel()
    private val languageViewModel: ChangeProfileLanguageViewModel by viewModel()

    /**
     * Each subject is handed both to languageViewModel in onCreate and to one kind of dialog:
     * confirm goes with the change dialog, retry with the load-failure dialog, dismiss with the
     * update-failure dialog.
     */
    private val changeLanguageConfirmSubject: PublishSubject<ActionResult> = PublishSubject.create()
    private val errorRetrySubject: PublishSubject<ActionResult> = PublishSubject.create()
    private val errorDismissSubject: PublishSubject<ActionResult> = PublishSubject.create()
    /**
     * Given to LanguagePickerView, so tapping a grid item sends only that item's language value to
     * profileViewModel.changeLanguage.
     */
    private val languageSelectedListener: (UserLanguageListItem) -> Unit =
        { language ->
            profileViewModel.changeLanguage(language.language)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(languageViewModel) {
            // Runs before any view exists, so the subjects are wired once per fragment instance. A
            // missing argument throws IllegalArgumentException, and the keys must match those
            // written in newInstance.
            initialize(
                profileId = arguments?.getString("profile_id") ?: throw IllegalArgumentException("profile id missing."),
                profileName = arguments?.getString("profile_name") ?: throw IllegalArgumentException("profile name missing"),
                profileLanguage = arguments?.getString("selectedLanguageCode") ?: throw IllegalArgumentException("language missing"),
                changeLanguageConfirmationObservable = changeLanguageConfirmSubject,
                getLanguagesFailedConfirmationObservable = errorRetrySubject,
                changeLanguageFailedConfirmationObservable = errorDismissSubject
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates here; the binding is attached in onViewCreated through bind(view), so this
        // layout must be the one ChangeLanguageBinding was generated from.
        return inflater.inflate(R.layout.fragment_change_language, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ChangeLanguageBinding.bind(view)
        val screenName = AnalyticsPage.CHANGE_LANGUAGE
        // Screen tracking and paint time are reported first, then observers are attached, and
        // content is marked loaded last.
        beginScreenLoad(screenName, true)
        getViewModel().setCurrentScreen(screenName.value, true)
        reportScreenPaintTime()
        observeViewModels()
        onContentLoaded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
        _binding = null
    }

    private fun observeViewModels() {
        with(profileViewModel) {
            // Observing with viewLifecycleOwner removes these observers when the view is destroyed
            // and attaches fresh ones for a recreated view.
            languages.observe(viewLifecycleOwner, ::onLanguagesLoaded)
            languageError.observe(viewLifecycleOwner, ::onLanguageError)
            languageLoadRetry.observe(viewLifecycleOwner, ::onLoadRetry)
            languageErrorRetry.observe(viewLifecycleOwner, ::onRetryRequested)
            languageUpdateError.observe(viewLifecycleOwner, ::onLanguageUpdateError)
            retryingLanguageUpdate.observe(viewLifecycleOwner, ::onProgressChanged)
            dismissChangeLanguage.observe(viewLifecycleOwner, ::onCloseRequested)
        }

        // languageViewModel reports profile id and language back into profileViewModel and drives
        // which dialog is shown or closed.
        with(languageViewModel) {
            changeLanguageEvent.observe(viewLifecycleOwner, ::onProfileIdChanged)
            profileLanguageLiveData.observe(viewLifecycleOwner, ::onLanguageCodeChanged)
            dialogMessage.observe(viewLifecycleOwner, ::onShowConfirmation)
            languagesErrorMessage.observe(viewLifecycleOwner, ::onShowRetryError)
            changeLanguageErrorMessage.observe(viewLifecycleOwner, ::onShowDismissError)
            close.observe(viewLifecycleOwner, ::onDismissRequested)
            changeErrorDismissEvent.observe(viewLifecycleOwner, ::scheduleDismissDialog)
            closeErrorDialog.observe(viewLifecycleOwner, ::dismissErrorDialog)
        }
    }

    private fun onLanguagesLoaded(languages: List<UserLanguageListItem>) {
        populateLanguages(languages)
    }

    private fun onLanguageError(errorCode: String) {
        languageViewModel.onGetLanguagesFailed(errorCode)
    }

    /**
     * The Unit argument is unused; only the arrival of the event matters.
     */
    private fun onLoadRetry(ignore: Unit) {
        languageViewModel.updateDialogMessage()
    }

    private fun onRetryRequested(ignore: String) {
        languageViewModel.dismissConfirmation()
    }

    private fun onLanguageUpdateError(errorCode: String) {
        languageViewModel.onChangeLanguageFailed(errorCode)
    }

    private fun onProgressChanged(show: Boolean) {
        setProgressVisible(show)
    }

    private fun onDismissRequested(ignore: Unit) {
        hideDialogsDelayed()
    }

    private fun onCloseRequested(ignore: Unit) {
        hideDialogsDelayed()
    }

    private fun onProfileIdChanged(profileId: String) {
        profileViewModel.setProfileId(profileId)
    }

    private fun onLanguageCodeChanged(languageCode: String) {
        profileViewModel.setLanguageCode(languageCode)
    }

    private fun onShowConfirmation(message: String) {
        showLanguageConfirmDialog(message)
    }

    private fun onShowRetryError(errorCode: String) {
        showErrorDialog(errorCode, errorRetrySubject)
    }

    private fun onShowDismissError(errorCode: String) {
        showErrorDialog(errorCode, errorDismissSubject)
    }

    private fun scheduleDismissDialog(ignore: Unit) {
        // Closes only the confirmation dialog, 500 ms later, and leaves any error dialog open. A
        // new main-looper Handler is made on each call.
        val hideConfirmationHandler = Handler(Looper.getMainLooper())
        val hideConfirmationMessageDuration = 500L
        hideConfirmationHandler.postDelayed({
            dismissConfirmationDialog()
        }, hideConfirmationMessageDuration)
    }

    private fun dismissConfirmationDialog() {
        confirmationDialog?.dismiss()
        confirmationDialog = null
    }

    /**
     * Closes the error dialog at once, with no delay.
     */
    private fun dismissErrorDialog(ignore: Unit) {
        errorDialog?.dismiss()
        errorDialog = null
    }

    private fun populateLanguages(languages: List<UserLanguageListItem>) {
        // The item count alone decides the grid height.
        val numberOfVisibleLanguages = languages.size
        val params = binding.languagesGridDock.layoutParams
        // Replaces the height on the existing params object in place.
        params.height = computeGridHeight(params, numberOfVisibleLanguages)

        // post runs the focus request later on the main thread instead of during this call.
        binding.languagesGridDock.post { focusLanguageGrid() }

        // The picker is built over the grid view with the shared listener, and selectPosition(0)
        // marks the first language.
        LanguagePickerView(
            itemView = binding.languagesGridDock,
            languageClickListener = languageSelectedListener,
            items = languages
        ).selectPosition(0)
    }

    private fun focusLanguageGrid() {
        binding.languagesGridDock.requestFocus()
}

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun computeGridHeight(
        params: ViewGroup.LayoutParams,
        numberOfVisibleLanguages: Int
    ): Int {
        var itemsHeight: Int
        // For example, 2 languages give a height of 2 item heights and 0 give 0. Any count of 3 or
        // more gets a fixed 9 item heights, and the top margin becomes grid_48 if the params are
        // ConstraintLayout params.
        if (numberOfVisibleLanguages <= 2) {
            itemsHeight = calculateItemsHeight(numberOfVisibleLanguages)
        } else {
            val layoutParams = params as? ConstraintLayout.LayoutParams
            layoutParams?.let {
                val margin = binding.languagesGridDock.context.resources.getDimensionPixelSize(
                    R.dimen.grid_48
                )
                // Keeps the left, right and bottom margins and replaces only the top one.
                it.setMargins(it.leftMargin, margin, it.rightMargin, it.bottomMargin)
            }
            itemsHeight = calculateItemsHeight(9)
        }
        return itemsHeight
    }

    private fun showLanguageConfirmDialog(message: String) {
        val confirmationType = ConfirmationType.ExitConfirmation
        // The result comes back through changeLanguageConfirmSubject. The tag suffix keeps this
        // dialog apart from the error dialog in the fragment manager.
        confirmationDialog = ConfirmationDialogFragment.newInstance(
            title = getString(R.string.change_language_dialog_title),
            description = message,
            negativeButtonLabel = R.string.cancel,
            positiveButtonLabel = R.string.continue_text,
            resultSubject = changeLanguageConfirmSubject,
            confirmationType = confirmationType
        )
        // Shown on the activity's fragment manager, not the child fragment manager.
        confirmationDialog!!.show(
            requireActivity().supportFragmentManager,
            ConfirmationDialogFragment::class.java.name + "-change-language"
        )
    }

    private fun showErrorDialog(errorCode: String, subject: PublishSubject<ActionResult>) {
        val confirmationType = ConfirmationType.NeedHelpConfirmation
        // Both failure kinds share errorDialog; the subject passed in decides whether the answer
        // goes to the load-retry flow or the update-failure flow. errorCode is formatted into the
        // description.
        errorDialog = ConfirmationDialogFragment.newInstance(
            title = getString(R.string.splash_generic_error_message),
            description = getString(R.string.profile_error_format, errorCode),
            positiveButtonLabel = R.string.profile_try_again,
            resultSubject = subject,
            confirmationType = confirmationType
        )
        errorDialog!!.show(
            requireActivity().supportFragmentManager,
            ConfirmationDialogFragment::class.java.name + "-error"
        )
    }

    private fun hideDialogsDelayed() {
        // The keyboard is hidden at once, while both dialogs close 500 ms later.
        KeyboardHelper.hideKeyboard(requireActivity())
        val hideConfirmationHandler = Handler(Looper.getMainLooper())
        val hideConfirmationMessageDuration = 500L
        hideConfirmationHandler.postDelayed({
            dismissDialogs()
        }, hideConfirmationMessageDuration)
    }

    /**
     * Each call is null-safe and clears both references, so calling it twice does nothing the
     * second time.
     */
    private fun dismissDialogs() {
        confirmationDialog?.dismiss()
        confirmationDialog = null
        errorDialog?.dismiss()
        errorDialog = null
    }

    private fun calculateItemsHeight(itemShowsAtOnce: Int): Int {
        // getDimension returns pixels as a float, and toInt truncates the product; for example,
        // 48.5 px times 9 gives 436.5, which becomes 436.
        val itemSize = binding.languagesGridDock.context.resources.getDimension(R.dimen.language_item_height)
        return (itemSize * itemShowsAtOnce).toInt()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            profileId: String,
            profileName: String,
            languageCode: String
        ): ChangeLanguageFragmentTV {
            val fragment = ChangeLanguageFragmentTV()
            val args = Bundle()
            with(args) {
                // These keys must match the ones read in onCreate, or it will throw.
                putString("profile_id", profileId)
                putString("profile_name", profileName)
                putString("selectedLanguageCode", languageCode)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
