/*
 * Implements UserPreferencesUseCase as a facade over five single-purpose use cases. Player user
 * attributes are cleared, updated and read per profileId, while audio language options are read
 * and set without a profile. Each method returns the delegate's Single or Completable unchanged,
 * adding no ordering, caching or error handling. Callers therefore control sequencing, such as
 * running an update after a clear.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.PlayerUserAttributes
import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate
import com.veltavo.luna.domain.usecases.language.UpdateSonicLanguageUseCase
import com.veltavo.luna.domain.usecases.language.UserLanguageOptionsUseCase
import com.veltavo.luna.domain.usecases.player.ClearPlayerUserDataUseCase
import com.veltavo.luna.domain.usecases.player.GetPlayerUserDataUseCase
import com.veltavo.luna.domain.usecases.player.UpdatePlayerUserAttributesUseCase
import io.reactivex.Completable
import io.reactivex.Single

class PlayerUserAttributesUseCase(
    private val updateDefaultAudioLanguageUseCase: UpdateSonicLanguageUseCase,
    private val getDefaultAudioLanguagesUseCase: UserLanguageOptionsUseCase,
    private val updatePlayerUserAttributesUseCase: UpdatePlayerUserAttributesUseCase,
    private val getPlayerUserAttributesUseCase: GetPlayerUserDataUseCase,
    private val refreshPlayerUserAttributesUseCase: ClearPlayerUserDataUseCase
) : UserPreferencesUseCase {

    /**
     * Clearing goes through the delegate held as refreshPlayerUserAttributesUseCase, whose type is
     * ClearPlayerUserDataUseCase.
     */
    override fun clearUserAttributes(profileId: String): Completable {
        return refreshPlayerUserAttributesUseCase
            .clearPlayerUserData(profileId)
    }

    override fun updateUserAttributes(
        profileId: String,
        playerUserAttributesUpdate: PlayerUserAttributesUpdate
    ): Completable {
        return updatePlayerUserAttributesUseCase
            .updatePlayerUserAttributes(profileId, playerUserAttributesUpdate)
    }

    override fun getUserPreferences(): Single<List<String>> {
        return getDefaultAudioLanguagesUseCase.getUserLanguageOptions()
    }

    /**
     * The language string is passed through as given. It is not checked against the options from
     * getUserPreferences.
     */
    override fun setUserPreferences(language: String): Completable {
        return updateDefaultAudioLanguageUseCase.updateUserLanguage(language)
    }

    override fun getUserAttributes(profileId: String): Single<PlayerUserAttributes> {
        return getPlayerUserAttributesUseCase.getPlayerUserData(profileId)
    }

}
