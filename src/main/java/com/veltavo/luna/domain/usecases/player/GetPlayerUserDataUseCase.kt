/*
 * Fetches playback info for a profile id from the player repository and returns that Single of
 * player user attributes unchanged.
 */
package com.veltavo.luna.domain.usecases.player

import com.veltavo.luna.core.models.data.PlayerUserAttributes
import com.veltavo.luna.data.player.PlayerRepository
import io.reactivex.Single

class GetPlayerUserDataUseCase(private val playerUserDataRepository: PlayerRepository) {
    fun getPlayerUserData(profileId: String): Single<PlayerUserAttributes> =
        playerUserDataRepository.fetchPlaybackInfo(profileId)
}
