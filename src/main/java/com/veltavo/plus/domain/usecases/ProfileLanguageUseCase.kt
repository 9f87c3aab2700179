/*
 * Sends a language code to the user feature's setLanguage and hands back the Completable that call
 * returns.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.features.UserFeature
import io.reactivex.Completable

class ProfileLanguageUseCase(
    private val userFeature: UserFeature
) {
    fun setProfileLanguage(languageCode: String): Completable {
        return userFeature.setLanguage(languageCode)
    }
}
