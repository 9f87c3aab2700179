/*
 * Saves and loads PlayerUserAttributes in LunaPersistentStore, with a separate entry for each
 * profile id.
 */
package com.veltavo.luna.data.player

import com.veltavo.luna.core.models.data.PlayerUserAttributes
import com.veltavo.luna.features.persistence.LunaPersistentStore
import com.google.gson.reflect.TypeToken

class PlayerUserAttributesStore(private val lunaPersistentStore: LunaPersistentStore) {

    /**
     * Subclassing TypeToken captures the generic target type, so getObject can deserialize the
     * entry as PlayerUserAttributes.
     */
    private class PlayerUserAttributesTypeToken : TypeToken<PlayerUserAttributes>() {}

    /**
     * The result is nullable, and fetchPlaybackInfo treats null as a cache miss that triggers a
     * network fetch.
     */
    fun getUserAttributes(profileId: String): PlayerUserAttributes? = lunaPersistentStore.getObject(keyFor(profileId), PlayerUserAttributesTypeToken().type)

    /**
     * Each profile has a separate set of attributes in persistence store
     */
    private fun keyFor(profileId: String) = "PLAYER_USER_ATTRIBUTES_${profileId}"

    fun saveUserAttributes(attributes: PlayerUserAttributes, profileId: String) {
        lunaPersistentStore.putObject(keyFor(profileId), attributes)
    }


    companion object {

    }
}
