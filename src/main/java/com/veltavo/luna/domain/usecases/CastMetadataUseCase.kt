/*
 * Builds the connection metadata a cast receiver needs from the app configuration, the stored user
 * token and the site id, and tags it as channel or video content.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.LunaConfigDataStore
import com.veltavo.luna.data.login.PageCache
import com.veltavo.luna.data.meta.MetaPersistentDataSource
import com.veltavo.player.cast.data.CastMediaMarker
import com.veltavo.player.cast.data.SonicCastConnectionMetadata
import java.net.URI

class CastMetadataUseCase(
    private val loginPersistentDataSource: PageCache,
    private val lunaConfigurationDataStore: LunaConfigDataStore,
    private val metaPersistentDataSource: MetaPersistentDataSource
) {
    /**
     * isChannel only picks the type string; every other field is the same for both kinds of
     * content.
     */
    fun createCastMetadata(isChannel: Boolean): CastMediaMarker {
        val site = lunaConfigurationDataStore.url
        // Only the host of the configured URL is passed on; a URL without a scheme gives a null
        // host, and malformed syntax makes the URI constructor throw.
        val serverUrl = URI(site).host
        val userToken = loginPersistentDataSource.getUserToken()
        val realm = lunaConfigurationDataStore.realm
        val platform = lunaConfigurationDataStore.appName
        val siteTerritory = metaPersistentDataSource.getSiteId().lowercase()
        val deviceTerritory = lunaConfigurationDataStore.homeTerritoryHint
        val homeTerritory = lunaConfigurationDataStore.brandId
        val contentId = if (isChannel) "CHANNEL" else "VIDEO"

        return SonicCastConnectionMetadata(
            serverUrl,
            userToken,
            realm,
            siteTerritory,
            deviceTerritory,
            homeTerritory,
            platform,
            type = contentId
        )
    }
}
