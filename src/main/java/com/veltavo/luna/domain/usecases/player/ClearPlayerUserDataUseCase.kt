/*
 * For a profile id, returns the player repository's cancelPlayback Completable unchanged, so
 * subscribers see its completion or error.
 */
package com.veltavo.luna.domain.usecases.player

import com.veltavo.luna.data.player.PlayerRepository
import io.reactivex.Completable

class ClearPlayerUserDataUseCase(private val playerUserDataRepository: PlayerRepository) {
    fun clearPlayerUserData(profileId: String): Completable =
        playerUserDataRepository.cancelPlayback(profileId)
}
