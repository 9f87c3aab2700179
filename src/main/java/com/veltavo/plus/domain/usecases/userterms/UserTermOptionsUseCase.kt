/*
 * Loads the communication settings term's options together with the user's current answers. It
 * asks UserTermsUrlProvider for the term id, fetches the lists for that id, takes the first term
 * and maps each option to a TermOptionEntity.
 */
package com.veltavo.plus.domain.usecases.userterms

import com.veltavo.luna.utils.isNotNullOrEmpty
import com.veltavo.plus.domain.model.userterms.TermOptionEntity
import com.veltavo.plus.domain.usecases.UserListsUseCase

import io.reactivex.Single

class UserTermOptionsUseCase(
    private val getUserTermUseCase: UserListsUseCase,
    private val getCommunicationSettingsTermIdUseCase: UserTermsUrlProvider
) : GetAcceptedUserTermsUseCase {
    override fun invoke(): Single<List<TermOptionEntity>> {
        val termId = getCommunicationSettingsTermIdUseCase.invoke()
        // firstOrError fails with NoSuchElementException when no term comes back, and toSingle
        // fails the same way when filter drops a first term whose id is null or empty.
        return getUserTermUseCase.getUserLists(termId)
            .flattenAsObservable { terms -> terms }
            .firstOrError()
            .filter { it.id.isNotNullOrEmpty() }
            .toSingle()
            .map { term ->
                term.options.orEmpty().map { option ->
                    val selected =
                        term.consent?.consentOptions?.firstOrNull { consentOption -> consentOption.alias == option.alias }?.approved == true
                    // An option is approved only when the stored consent has a matching alias with
                    // approved true. Ids join the term id and alias with no separator.
                    TermOptionEntity(
                        id = (term.id.orEmpty()) + (option.alias.orEmpty()),
                        termId = term.id.orEmpty(),
                        alias = option.alias.orEmpty(),
                        text = option.text.orEmpty(),
                        approved = selected
                    )
                }
            }
    }
}
