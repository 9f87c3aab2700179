/*
 * Drives the profile language flow. initProfile stores the profile and posts its language label,
 * and requestPinPrompt posts the profile's id, name and language. setLanguageCode loads the
 * picker's list, changeLanguage keeps the picked language and setProfileId sends it to the
 * backend. Both backend calls run on the io scheduler and post their outcome on the main thread; a
 * failure becomes an error code string through the analytics tracker. initProfile has to come
 * before requestPinPrompt, and changeLanguage before setProfileId, because each reads what the
 * earlier one stored.
 */
package com.veltavo.plus.presentation.viewmodel

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.Language
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.domain.usecases.ContentFeatureUseCase
import com.veltavo.plus.presentation.models.LanguageEvent
import com.veltavo.plus.presentation.models.UserLanguageListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * The language of the profile being edited: the label of the edit screen's language row, the
 * picker it opens, the picker's list, the chosen language and its change on the backend.
 */
class ProfileViewModel(
    private val lunaSDK: LunaLauncher,
    private val contentFeatureUseCase: ContentFeatureUseCase,
    private val analyticsService: CompositeAnalyticsTracker
) : AnalyticsViewModel(analyticsService) {
    private val disposables = CompositeDisposable()
    private var profile: Profile? = null
    private var chosenLanguage: Language? = null

    val profileNameEvent = SingleEventLiveData<String?>()
    val languageEvent = SingleEventLiveData<LanguageEvent>()
    val languages = SingleEventLiveData<List<UserLanguageListItem>>()
    val languageError = SingleEventLiveData<String>()
    val languageLoadRetry = SingleEventLiveData<Unit>()
    val languageErrorRetry = SingleEventLiveData<String>()
    val languageUpdateError = SingleEventLiveData<String>()
    val retryingLanguageUpdate = SingleEventLiveData<Boolean>()
    val dismissChangeLanguage = SingleEventLiveData<Unit>()

    /** The language row shows the profile's first language in that language's own name. */
    fun initProfile(profile: Profile?) {
        this.profile = profile
        // For languages ["de", "en"] the code is "de" and the label "Deutsch"; a null profile or
        // an empty list posts null.
        profileNameEvent.value = languageCode()?.let { Locale(it).getDisplayLanguage(Locale(it)) }
    }

    fun requestPinPrompt() {
        // Without a stored profile nothing is posted.
        val profile = profile ?: return
        // A missing id, name or language code is sent as an empty string.
        languageEvent.value = LanguageEvent(profile.id.orEmpty(), profile.name.orEmpty(), languageCode().orEmpty())
    }

    fun setLanguageCode(languageCode: String) {
        // Each call adds a new subscription; a failure posts the mapped error code on
        // languageError instead of a list.
        disposables.add(
            contentFeatureUseCase.getSupportedLanguages(languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { languages.value = it },
                    { languageError.value = errorCode(it) }
                )
        )
    }

    /** A picked language waits for the confirmation dialog, which setProfileId answers. */
    fun changeLanguage(language: Language) {
        chosenLanguage = language
        languageLoadRetry.value = Unit
    }

    fun setProfileId(profileId: String) {
        // Called before any changeLanguage, it posts the profile id on languageErrorRetry and
        // sends nothing.
        val language = chosenLanguage ?: run {
            languageErrorRetry.value = profileId
            return
        }
        // True while the update is in flight; both outcomes set it back to false before posting
        // their result.
        retryingLanguageUpdate.value = true
        disposables.add(
            lunaSDK.profileFeature.updateProfile(LegacyProfile(profileId, languages = listOf(language.code)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        retryingLanguageUpdate.value = false
                        dismissChangeLanguage.value = Unit
                    },
                    {
                        retryingLanguageUpdate.value = false
                        languageUpdateError.value = errorCode(it)
                    }
                )
        )
    }

    private fun languageCode(): String? = profile?.languages?.firstOrNull()

    /**
     * Only the first element of the mapped pair is used, as text.
     */
    private fun errorCode(error: Throwable): String = analyticsService.mapThrowableToErrorInfo(error).first.toString()

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending requests, so their callbacks no longer post to these events.
        disposables.dispose()
    }
}
