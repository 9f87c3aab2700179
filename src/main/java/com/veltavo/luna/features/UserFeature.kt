/*
 * Collects the signed-in user's data behind one class with no logic of its own: each method passes
 * straight to the repository, a use case or the page cache, and several methods are plain aliases
 * of another. Nothing is stored here beyond the injected collaborators, so each call goes back to
 * its source.
 */
package com.veltavo.luna.features

import com.veltavo.luna.core.models.data.Consent
import com.veltavo.luna.core.models.data.ConsentOption
import com.veltavo.luna.core.models.data.PartnerAttributes
import com.veltavo.luna.core.models.data.PlayerUserAttributes
import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate
import com.veltavo.luna.core.models.data.Term
import com.veltavo.luna.core.models.domain.SubscriptionResult
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.mappers.subscriptionMapper
import com.veltavo.luna.data.login.PageCache
import com.veltavo.luna.domain.usecases.language.LanguageUseCase
import com.veltavo.luna.domain.usecases.user.CheckActiveSubscriptionUseCase
import com.veltavo.luna.domain.usecases.user.GetCurrentUserUseCase
import com.veltavo.luna.domain.usecases.user.GetPartnerAttributesUseCase
import com.veltavo.luna.domain.usecases.user.GetTermsUseCase
import com.veltavo.luna.domain.usecases.user.GetUserLocaleUseCase
import com.veltavo.luna.domain.usecases.user.ObservePartnerAttributesUseCase
import com.veltavo.luna.domain.usecases.user.UpdateConsentUseCase
import com.veltavo.luna.domain.usecases.user.UserPreferencesUseCase
import com.veltavo.plus.user.me.domain.models.domain.User
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The signed-in user as the app sees it: ids, profile, token, subscriptions and entitlement, terms
 * and consents, language and the player preferences kept per user.
 */
class UserFeature(
    private val sonicRepository: SonicRepository,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getPartnerAttributesUseCase: GetPartnerAttributesUseCase,
    private val observePartnerAttributesUseCase: ObservePartnerAttributesUseCase,
    private val getUserLocaleUseCase: GetUserLocaleUseCase,
    private val checkActiveSubscriptionUseCase: CheckActiveSubscriptionUseCase,
    private val getTermsUseCase: GetTermsUseCase,
    private val updateConsentUseCase: UpdateConsentUseCase,
    private val languageUseCase: LanguageUseCase,
    private val loginPersistentDataSource: PageCache,
    /** The player preferences come in the attribute format while the flags feature is up. */
    val featureFlags: FeatureFlagsFeature
) {

    /**
     * A getter, not a stored value: each read asks the repository for the profile id again.
     */
    val userId: String get() = sonicRepository.getProfileId()

    fun getSelectedProfileId(): String = sonicRepository.getProfileImage()

    /**
     * Alias of getSelectedProfileId, so both return the same value from the repository.
     */
    fun getCurrentProfileId(): String = getSelectedProfileId()

    /**
     * Reads userId at call time and passes it with the new profile id and a null third argument.
     */
    fun setCurrentProfileId(profileId: String): Completable = sonicRepository.switchProfile(userId, profileId, null)

    fun observeProfileId(): Observable<String> = sonicRepository.observeProfileId()

    fun observeUserId(): Observable<String> = sonicRepository.getUserIdStream()

    fun observeUserChanges() = sonicRepository.observeUserChanges()

    suspend fun getUserProfile(): Result<User> = getCurrentUserUseCase.getUserProfile()

    /**
     * Alias of getUserProfile, returning the same Result.
     */
    suspend fun fetchUser(): Result<User> = getUserProfile()

    /**
     * Read from the page cache, not from the repository that supplies the ids.
     */
    fun getUserToken(): String = loginPersistentDataSource.getUserToken()

    fun getUserLocale(): String = getUserLocaleUseCase.getUserLocale()

    fun setLanguage(languageCode: String): Completable = languageUseCase.setAppLanguage(languageCode)

    /**
     * Each repository item goes through subscriptionMapper; an empty list maps to an empty list,
     * and a repository error passes through map unchanged.
     */
    fun getSubscriptions(): Single<List<SubscriptionResult>> =
        sonicRepository.getSubscriptions().map { it.map(subscriptionMapper) }

    /**
     * Alias of getSubscriptions.
     */
    fun getUserSubscriptions(): Single<List<SubscriptionResult>> = getSubscriptions()

    /** True while the user holds an inactive or pending subscription, as the subscription check reads it. */
    fun userHasEntitlement(): Single<Boolean> = checkActiveSubscriptionUseCase.isUserAvailable()

    /**
     * Returns the same Single as userHasEntitlement, so it gives one value per subscription rather
     * than a stream of changes.
     */
    fun observeIsSubscribed(): Single<Boolean> = userHasEntitlement()

    fun getPartners(): Single<List<PartnerAttributes>> = getPartnerAttributesUseCase.fetchPartnerAttributes()

    fun partnerAttributes(): Observable<List<PartnerAttributes>> = observePartnerAttributesUseCase.observePartnerAttributes()

    /**
     * Passes listType to the terms use case unchanged, null included.
     */
    fun getUserLists(listType: String?): Single<List<Term>> = getTermsUseCase.getTerms(listType)

    fun updateUserConsent(termId: String, consentOptions: List<ConsentOption>): Single<Consent> =
        updateConsentUseCase.updateConsent(termId, consentOptions)

    /**
     * The userId parameter shadows the userId property, so the caller's id is used, not the
     * repository's.
     */
    fun getPreferencesV2(userId: String): Single<PlayerUserAttributes> = userPreferencesUseCase.getUserAttributes(userId)

    fun getPlayerLanguages(): Single<List<String>> = userPreferencesUseCase.getUserPreferences()

    /**
     * Same shadowing as getPreferencesV2: the update applies to the id passed in.
     */
    fun updatePlayerAttributes(userId: String, update: PlayerUserAttributesUpdate): Completable =
        userPreferencesUseCase.updateUserAttributes(userId, update)

    /**
     * Goes to the preferences use case, not to languageUseCase as setLanguage does.
     */
    fun updateAudioLanguage(languageCode: String): Completable = userPreferencesUseCase.setUserPreferences(languageCode)
}
