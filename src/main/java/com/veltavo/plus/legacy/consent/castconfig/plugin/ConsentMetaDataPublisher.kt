/*
 * Publishes consent and entitlement metadata for video plugins through a replay subject. emitAll
 * reads per-category consent from the OneTrust wrapper plus the stored consent string, then the
 * profile age limit and entitlement. It pushes a "userConsent" item followed by a "user" item.
 * Because the subject replays, subscribers to observePlugins receive every item emitted so far,
 * including those from earlier emitAll calls.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin

import com.veltavo.luna.features.videoplugins.VideoPluginInfo
import com.veltavo.luna.features.videoplugins.VideoPluginProvider
import com.veltavo.plus.common.profile.domain.usecases.ProfileLimitUseCase
import com.veltavo.plus.common.user.domain.usecases.UserBooleanUseCase
import com.veltavo.plus.legacy.consent.CategoryConsentStatus
import com.veltavo.plus.legacy.consent.ConsentCategory
import com.veltavo.plus.legacy.consent.ConsentStatus
import com.veltavo.plus.legacy.consent.OneTrustWrapper
import com.veltavo.plus.legacy.consent.castconfig.plugin.model.ConsentMetadata
import com.veltavo.plus.legacy.consent.castconfig.plugin.model.UserMetadata
import io.reactivex.subjects.ReplaySubject

class ConsentMetaDataPublisher(
    private val oneTrustWrapper: OneTrustWrapper,
    private val preferencesDataSource: CastConfigKeyProvider,
    private val isAgeRestrictedProfile: ProfileLimitUseCase,
    private val isUserEntitled: UserBooleanUseCase,
) : VideoPluginProvider<ConsentMetaDataPublisher.CastMetaData> {

    /**
     * Unbounded ReplaySubject: each emitAll adds two items that stay in the buffer and reach every
     * later subscriber.
     */
    private val metaDataSubject: ReplaySubject<CastMetaData> = ReplaySubject.create()

    suspend fun emitAll() {
        emitUserConsent()
        emitUserEntitlement()
    }

    /**
     * False when the category is absent from the list or its status is anything other than GIVEN,
     * including null.
     */
    private fun hasConsentGiven(
        list: List<CategoryConsentStatus>,
        category: ConsentCategory,
    ) = list.firstOrNull { it.category == category }?.status == ConsentStatus.GIVEN

    override fun observePlugins() =
        metaDataSubject

    private fun emitMetaData(id: String, data: Any) =
        metaDataSubject.onNext(
            CastMetaData(id, data),
        )

    private fun emitUserConsent() {
        val consent = oneTrustWrapper.getConsentStatuses()
        // With TcStringPreferences as provider this is the stored TC string, or empty when none is
        // saved.
        val tcString = preferencesDataSource.key

        val advertising = hasConsentGiven(consent, ConsentCategory.ADVERTISING)
        // ESSENTIAL consent fills the local functional flag, which becomes the essential field of
        // the metadata.
        val functional = hasConsentGiven(consent, ConsentCategory.ESSENTIAL)
        val performance = hasConsentGiven(consent, ConsentCategory.MEASUREMENT_AND_PERFORMANCE)
        val personalization = hasConsentGiven(consent, ConsentCategory.CONTENT_PERSONALIZATION)
        val socialMedia = hasConsentGiven(consent, ConsentCategory.SOCIAL_MEDIA)

        emitMetaData(
            "userConsent",
            ConsentMetadata(
                consentString = tcString,
                essential = functional,
                measurePerformance = performance,
                personalisation = personalization,
                advertising = advertising,
                socialMedia = socialMedia,
            ),
        )
    }

    private suspend fun emitUserEntitlement() {
        // A failed lookup counts as an age-restricted profile and a non-entitled user.
        val adult = isAgeRestrictedProfile.hasReachedLimit().getOrDefault(true)
        // isAnonymous is the negation of entitlement, so true means the user is not entitled.
        val isAnonymous = !isUserEntitled().getOrDefault(false)

        emitMetaData("user", UserMetadata(adult, isAnonymous))
    }

    /**
     * Equality and hash use key and data only, so two items with the same id and equal data
     * compare equal. The hash is 31 * key.hashCode() + data.hashCode().
     */
    class CastMetaData(private val id: String, override val data: Any) : VideoPluginInfo {
        override val key: String get() = id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CastMetaData) return false
            if (key != other.key) return false
            if (data != other.data) return false
            return true
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + data.hashCode()
            return result
        }

        override fun toString(): String {
            return "OneTrustCastMetaData(id=${key}, data=$data)"
        }
    }
}
