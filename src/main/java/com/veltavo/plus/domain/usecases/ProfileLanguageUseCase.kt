package com.veltavo.plus.domain.usecases

import com.veltavo.luna.features.UserFeature
import io.reactivex.Completable as b

class ProfileLanguageUseCase(
    private val userFeature: UserFeature
) {
    /**
     * Returns the completion stream from UserFeature unchanged.
     */
    fun setProfileLanguage(languageCode: String): b {
        return userFeature.setLanguage(languageCode)
    }
}
