/*
 * Builds the consent rows for mandatory terms. It fetches every user list with a null id, keeps
 * mandatory terms whose id is non-empty and puts auto-consent terms first. It then flattens each
 * term through UserTermsMapper, with the user terms config read once per build.
 */
package com.veltavo.plus.domain.usecases.userterms

import com.veltavo.luna.core.models.data.Term
import com.veltavo.luna.utils.isNotNullOrEmpty
import com.veltavo.plus.domain.model.userterms.TermOptionEntity
import com.veltavo.plus.domain.usecases.UserListsUseCase

import io.reactivex.Single

class UserTermsListUseCase(
    private val getUserTermUseCase: UserListsUseCase,
    private val getUserTermsConfigUseCase: GetUserTermsConfigUseCase,
    private val userTermsToEntityMapper: UserTermsMapper
) : GetUserTermsUseCase {

    override fun invoke(): Single<List<TermOptionEntity>> {
        return getUserTermUseCase.getUserLists(null)
            .map { terms -> buildConsentOptions(terms) }
    }

    fun buildConsentOptions(terms: List<Term>): List<TermOptionEntity> {
        val consentOptions = mutableListOf<TermOptionEntity>()
        val userTermsConfig = getUserTermsConfigUseCase.invoke()
        terms
            .filter { term -> term.id.isNotNullOrEmpty() }
            .filter { term -> term.mandatory }
            .sortedWith(ConsentSortComparator())
            .forEach { term ->
                consentOptions.addAll(userTermsToEntityMapper.mapTermToConsentOptions(term, userTermsConfig))
            }
        return consentOptions
    }

    // Auto-consent terms come first.
    class ConsentSortComparator : Comparator<Term> {
        /**
         * Negating autoConsent turns true into false, which sorts before true. sortedWith is
         * stable, so terms that tie keep their fetched order.
         */
        override fun compare(a: Term, b: Term) =
            compareValues(!a.autoConsent, !b.autoConsent)
    }
}
