/*
 * Fetches terms from SonicRepository and converts each STerm into a Term.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.Term
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.STerm
import io.reactivex.Single

class GetTermsUseCase(private val sonicRepository: SonicRepository) {

    private fun mapTerms(sTerms: List<STerm>): List<Term> {
        return sTerms.map { Term.fromTerm(it) }
    }

    /**
     * A null termsId is sent as an empty string. An empty response maps to an empty list.
     */
    fun getTerms(termsId: String?): Single<List<Term>> {
        return sonicRepository.getTerms(termsId.orEmpty())
            .map(::mapTerms)
    }
}
