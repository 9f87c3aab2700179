/*
 * Fetches and updates a profile's player attributes through SonicRepository and maps the responses
 * into PlayerUserAttributes. A fetch zips the attributes request with the languages request. Each
 * request falls back to an empty default on error, so a failing backend still yields a result
 * instead of an error.
 */
package com.veltavo.luna.data.player

import com.veltavo.luna.core.models.data.PlayerUserAttributes
import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class PlayerNetworkRepository(
    private val sonicRepository: SonicRepository,
    private val mapper: PlayerUserAttributesMapper
) {

    /**
     * Both requests must emit before mapping, and the languages fetched here become the result's
     * regionLanguages.
     */
    fun fetchAttributes(namespace: String): Single<PlayerUserAttributes> =
        Single.zip(
            // Fallback attributes if code errors
            sonicRepository.getPlayerAttributes(namespace).onErrorReturnItem(SUserPlayerAttributesV2()),

            sonicRepository.getLanguages().onErrorReturnItem(listOf()),

            BiFunction(::Pair)
        ).map { (userPlayerAttributes, allLanguages) ->
            mapper.toPlayerUserAttributes(userPlayerAttributes, allLanguages)
        }

    /**
     * Errors are not recovered here, unlike fetchAttributes, and the caller passes in the region
     * languages instead of loading them again.
     */
    fun updateAttributes(
        namespace: String,
        update: PlayerUserAttributesUpdate,
        regionLanguages: List<String>
    ) = sonicRepository.updatePlayerUserAttributes(namespace, update).map {
        mapper.toPlayerUserAttributes(it, regionLanguages)
    }
}
