/*
 * Lets the user review and change consent terms, then sends the choices back grouped by term.
 * Terms are loaded only when marketing consent is granted. Otherwise, or when the list is empty or
 * loading fails, emptyEventLiveData fires. Loaded items are posted to the screen and also copied
 * into the mutable terms list, which setTermConsent edits and updateAllTerms reads. A fetch or
 * setTerms must therefore run before any edit has an effect.
 */
package com.veltavo.plus.presentation.viewmodel.userterms

import androidx.lifecycle.LiveData
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.domain.model.userterms.ConsentOptionEntity
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagProvider
import com.veltavo.plus.domain.usecases.userterms.AcceptUserTermsUseCase
import com.veltavo.plus.domain.usecases.userterms.GetUserTermsUseCase
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItem
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItemMapper
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import com.veltavo.plus.utils.subscribeCompletableDefault
import com.veltavo.plus.utils.subscribeSingleDefault
import com.veltavo.utils.addTo
import timber.log.Timber

class UserTermsViewModel(
    private val updateUserConsentsUseCase: AcceptUserTermsUseCase,
    getAccountMarketingConsentUseCase: FeatureFlagProvider,
    private val getAllUserTermUseCase: GetUserTermsUseCase,
) : DisposableViewModel() {
    private val userTermsLiveData = SingleEventLiveData<List<UserTermOptionListItem>>()
    val emptyEventLiveData = SingleEventLiveData<Unit>()
    /**
     * This is a read-only view of the private single-event LiveData, so observers cannot post
     * items themselves.
     */
    val termsLiveData: LiveData<List<UserTermOptionListItem>>
        get() = userTermsLiveData
    private val terms = mutableListOf<UserTermOptionListItem>()

    init {
        if (getAccountMarketingConsentUseCase.isMarketingConsentGranted()) {
            fetchUserTerms()
        } else {
            // This sets value rather than calling postValue, so the event is set synchronously
            // during construction, which LiveData allows only on the main thread.
            emptyEventLiveData.value = Unit
        }
    }

    fun setTermConsent(
        alias: String,
        isConsented: Boolean,
    ) {
        // The labeled run lets the lambda stop after the first item whose alias matches. Any later
        // duplicate keeps its old state, and an unknown alias changes nothing.
        run breaker@{
            terms.forEachIndexed { index, item ->
                if (item.alias == alias) {
                    terms[index] = item.copy(checked = isConsented)
                    return@breaker
                }
            }
        }
    }

    fun setTerms(newTerms: List<UserTermOptionListItem>) {
        terms.clear()
        terms.addAll(newTerms)
    }

    fun updateAllTerms() {
        // Each termId gets its own update call and subscription, so a failure for one term does
        // not stop the others.
        groupTermsByKey().forEach { (key, value) ->
            updateUserTerm(key, value)
        }
    }

    fun updateUserTerm(
        key: String,
        value: List<ConsentOptionEntity>,
    ) {
        updateUserConsentsUseCase(key, value)
            .subscribeCompletableDefault(
                onComplete = {
                    Timber.i("User term updated successfully: term=$key consents=$value")
                },
                onError = { error ->
                    Timber.e(error, "Failed to update user term=$key consents=$value")
                },
            ).addTo(disposables)
    }

    fun groupTermsByKey(): Map<String, List<ConsentOptionEntity>> {
        return terms
            .groupBy { it.termId }
            .mapValues {
                // Options flagged isOptionsEmpty are dropped, but their group is kept. For
                // example, items (term1,a,checked), (term1,b,unchecked) and (term2,c,empty) give
                // term1 to [(a,true),(b,false)] and term2 to an empty list.
                it.value
                    .filterNot { termOption ->
                        termOption.isOptionsEmpty
                    }.map { termOption ->
                        ConsentOptionEntity(termOption.alias, termOption.checked)
                    }
            }
    }

    fun fetchUserTerms() {
        getAllUserTermUseCase()
            .subscribeSingleDefault(
                onSuccess = { userTerms ->
                    val list = userTerms.mapIndexed { index, termOptionEntity ->
                        UserTermOptionListItemMapper().toItem(termOptionEntity, index, isReadOnly = false)
                    }
                    Timber.i("User terms received successfully with count ${list.size}")
                    if (list.isNotEmpty()) {
                        userTermsLiveData.postValue(list)
                    } else {
                        emptyEventLiveData.postValue(Unit)
                    }
                    setTerms(list)
                },
                onError = { error ->
                    emptyEventLiveData.postValue(Unit)
                    Timber.e(error, "Failed to get user terms")
                },
            ).addTo(disposables)
    }
}
