/*
 * Sends the user's consent choices for one term. Each ConsentOptionEntity is copied by alias and
 * approved into a ConsentOption and passed to UserFeature.updateUserConsent, and the emitted value
 * is dropped so that callers see only completion or error.
 */
package com.veltavo.plus.domain.usecases.userterms

import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.core.models.data.ConsentOption
import com.veltavo.plus.domain.model.userterms.ConsentOptionEntity

import io.reactivex.Completable

class UpdateUserConsentUseCaseImpl(
    private val userFeature: UserFeature
) : AcceptUserTermsUseCase {
    override fun invoke(termId: String, consentOptions: List<ConsentOptionEntity>): Completable =
        userFeature.updateUserConsent(
            termId = termId,
            consentOptions = consentOptions.map { ConsentOption(alias = it.alias, approved = it.approved) }
        )
            .ignoreElement()
}
