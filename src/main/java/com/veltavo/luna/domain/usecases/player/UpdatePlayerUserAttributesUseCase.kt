/*
 * Saves a profile's player attribute update via the repository's savePlaybackState and returns
 * that Completable as is, so completion or failure reaches the subscriber.
 */
package com.veltavo.luna.domain.usecases.player

import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate
import com.veltavo.luna.data.player.PlayerRepository
import io.reactivex.Completable

class UpdatePlayerUserAttributesUseCase(private val playerUserDataRepository: PlayerRepository) {
    fun updatePlayerUserAttributes(profileId: String, playerUserAttributesUpdate: PlayerUserAttributesUpdate): Completable =
        playerUserDataRepository.savePlaybackState(profileId, playerUserAttributesUpdate)
}
