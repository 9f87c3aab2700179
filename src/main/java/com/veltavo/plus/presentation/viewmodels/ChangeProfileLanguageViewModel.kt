/*
 * Holds the screen state and one-shot events for changing one profile's language, and reacts to
 * confirmation dialog results. Call initialize first. It stores the profile id and name, publishes
 * the current language, and subscribes to three dialog result streams, each kept in the inherited
 * disposables. A DismissModalResult from the change dialog emits the stored profile id as the
 * change event. Results from either failure dialog call clear() on the close or close-error-dialog
 * event. updateDialogMessage chooses its text by whether the stored profile is the selected one.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import io.reactivex.rxkotlin.addTo as addToComposite
import io.reactivex.Observable

class ChangeProfileLanguageViewModel(
    private val resourceProvider: ResourceProvider,
    private val userFeature: UserFeature,
) : DisposableViewModel() {

    /**
     * Assigned only by initialize and read by onChangeLanguageConfirmationEvent and
     * updateDialogMessage, so those methods see whatever initialize last stored.
     */
    private var profileId: String = ""
    private var profileName: String = ""

    /**
     * Each LiveData below is a SingleEventLiveData. The screen receives only the read-only
     * LiveData view through the matching getter.
     */
    private val _profileLanguageLiveData = SingleEventLiveData<String>()
    val profileLanguageLiveData: LiveData<String>
        get() = _profileLanguageLiveData
    private val _dialogMessage = SingleEventLiveData<String>()
    val dialogMessage: LiveData<String>
        get() = _dialogMessage
    private val _changeLanguageEvent = SingleEventLiveData<String>()
    val changeLanguageEvent: LiveData<String>
        get() = _changeLanguageEvent
    private val _languagesErrorMessage = SingleEventLiveData<String>()
    val languagesErrorMessage: LiveData<String>
        get() = _languagesErrorMessage
    private val _changeLanguageErrorMessage = SingleEventLiveData<String>()
    val changeLanguageErrorMessage: LiveData<String>
        get() = _changeLanguageErrorMessage
    private val _close = SingleEventLiveData<Unit>()
    val close: LiveData<Unit>
        get() = _close
    private val _closeErrorDialog = SingleEventLiveData<Unit>()
    val closeErrorDialog: LiveData<Unit>
        get() = _closeErrorDialog
    private val _changeErrorDismissEvent = SingleEventLiveData<Unit>()
    val changeErrorDismissEvent: LiveData<Unit>
        get() = _changeErrorDismissEvent

    fun initialize(
        profileId: String,
        profileName: String,
        profileLanguage: String,
        changeLanguageConfirmationObservable: Observable<ConfirmationDialogFragment.ActionResult>,
        getLanguagesFailedConfirmationObservable: Observable<ConfirmationDialogFragment.ActionResult>,
        changeLanguageFailedConfirmationObservable: Observable<ConfirmationDialogFragment.ActionResult>,
    ) {
        this.profileId = profileId
        this.profileName = profileName
        // Assigns value directly, as LiveData setValue does, so initialize must be called on the
        // main thread.
        this._profileLanguageLiveData.value = profileLanguage

        // The subscriptions live until the inherited disposables are released. Calling initialize
        // twice adds a second set of subscriptions beside the first.
        changeLanguageConfirmationObservable
            .subscribe(::onChangeLanguageConfirmationEvent)
            .addToComposite(disposables)

        getLanguagesFailedConfirmationObservable
            .subscribe { _close.clear() }
            .addToComposite(disposables)

        changeLanguageFailedConfirmationObservable
            .subscribe { _closeErrorDialog.clear() }
            .addToComposite(disposables)
    }

    fun onChangeLanguageConfirmationEvent(event: ConfirmationDialogFragment.ActionResult) {
        // Only a dismiss result starts the change, and any other ActionResult is ignored. The
        // emitted value is the stored profile id, not the language.
        if (event is ConfirmationDialogFragment.ActionResult.DismissModalResult) {
            _changeLanguageEvent.value = profileId
        }
    }

    fun onChangeLanguageFailed(errorCode: String) {
        // The dismiss event is cleared before the new error code is published, so this failure
        // does not reuse a dismissal signal left from an earlier one.
        _changeErrorDismissEvent.clear()
        _changeLanguageErrorMessage.value = errorCode
    }

    fun onGetLanguagesFailed(errorCode: String) {
        _languagesErrorMessage.value = errorCode
    }

    fun dismissConfirmation() {
        _close.clear()
    }

    fun updateDialogMessage() {
        // The result depends on which profile is selected at call time, not at initialize. For
        // example, if the selected id equals the stored id, the selected-profile text is used, and
        // any other id gives the non-selected text. profileName is the format argument in both
        // cases.
        val dialogTextMessageResId = if (userFeature.getSelectedProfileId() == profileId) {
            R.string.change_language_dialog_message_selected_profile
        } else {
            R.string.change_language_dialog_message_non_selected_profile
        }

        _dialogMessage.value = resourceProvider.getFormattedString(dialogTextMessageResId, profileName)
    }
}
