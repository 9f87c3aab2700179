/*
 * Loads the user's communication-settings terms and publishes them as read-only list items for
 * display. The constructor reads the marketing-consent flag, posts it, and starts a load only when
 * consent is granted. fetchCommunicationSettings can also be called again later. During each load,
 * contentState moves to ShowConfirm on subscribe and back to ShowCancel when the stream ends,
 * whether it succeeded or failed. Loaded terms go out once through a single-event LiveData, and
 * failures are only logged.
 */
package com.veltavo.plus.presentation.viewmodel.userterms

import androidx.lifecycle.MutableLiveData
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.domain.model.userterms.TermOptionEntity
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagProvider
import com.veltavo.plus.domain.usecases.userterms.AcceptUserTermsUseCase
import com.veltavo.plus.domain.usecases.userterms.GetAcceptedUserTermsUseCase
import com.veltavo.plus.presentation.models.account.AccountDialog
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItem
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItemMapper
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CommunicationSettingsViewModel(
    private val updateUserConsentsUseCase: AcceptUserTermsUseCase,
    getAccountMarketingConsentUseCase: FeatureFlagProvider,
    private val getCommunicationSettingsTermUseCase: GetAcceptedUserTermsUseCase,
) : DisposableViewModel() {
    val communicationSettingsTerms = SingleEventLiveData<List<UserTermOptionListItem>>()
    val contentState = MutableLiveData<AccountDialog>()
    val marketingConsentEnabled = MutableLiveData<Boolean>()

    init {
        // The flag is read here and again on the next line, so the posted value and the fetch
        // decision come from two separate calls to the provider.
        marketingConsentEnabled.postValue(getAccountMarketingConsentUseCase.isMarketingConsentGranted())
        if (getAccountMarketingConsentUseCase.isMarketingConsentGranted()) {
            fetchCommunicationSettings()
        }
    }

    private fun setIdleState() {
        contentState.postValue(AccountDialog.ShowCancel)
    }

    private fun setLoadingState(disposable: Disposable) {
        // The disposable argument is not used; this call only marks the loading state.
        contentState.postValue(AccountDialog.ShowConfirm)
    }

    private fun onCommunicationSettingsLoaded(communicationSettings: List<TermOptionEntity>) {
        // Each entity keeps its list position as its index, so the first term is mapped with 0.
        val list = communicationSettings.mapIndexed { index, termOptionEntity ->
            UserTermOptionListItemMapper().toItem(termOptionEntity, index, isReadOnly = true)
        }

        communicationSettingsTerms.postValue(list)

        Timber.i("User terms received successfully for communication-settings")
    }

    private fun onCommunicationSettingsError(throwable: Throwable) {
        Timber.e(
            throwable,
            "Failed to get user terms for communication-settings",
        )
    }

    fun fetchCommunicationSettings() {
        getCommunicationSettingsTermUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setLoadingState(it)
            }
            .doFinally {
                // This runs after both success and error, so the idle state is restored in either
                // case.
                setIdleState()
            }
            .subscribe(
                { communicationSettings ->
                    onCommunicationSettingsLoaded(communicationSettings)
                },
                { error ->
                    onCommunicationSettingsError(error)
                },
            ).addTo(disposables)
    }
}
