/*
 * Serves per-profile player preferences with a persistent cache in front of the network. A read
 * returns stored attributes when they exist and otherwise fetches them. A refresh or update goes
 * to the backend, and the store is written only in doOnSuccess, after the call succeeds. Every
 * network call uses a namespace built from the profile id by PlayerClientIdProvider, for example
 * player-android-mobile_p1.
 */
package com.veltavo.luna.data.player

import com.veltavo.luna.core.models.data.PlayerUserAttributes
import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

class PlayerUserPreferencesRepositoryImpl(
    private val persistentRepository: PlayerUserAttributesStore,
    private val networkRepository: PlayerNetworkRepository,
    private val namespaceMapper: PlayerClientIdProvider
) : PlayerRepository {

    private fun cacheFetchedAttributes(namespace: String, profileId: String, fetchedAttributes: PlayerUserAttributes) {
        Timber.d("Fetched new player user preferences: $fetchedAttributes, namespace: $namespace")
        persistentRepository.saveUserAttributes(fetchedAttributes, profileId)
        Timber.d("Stored player user preferences: $fetchedAttributes, namespace: $namespace")
    }

    /**
     * Persistent storage of attributes must happen on success of network call.
     */
    private fun cacheUpdatedAttributes(namespace: String, profileId: String, updatedAttributes: PlayerUserAttributes) {
        Timber.d("Updated player user preferences on backend: $updatedAttributes, namespace: $namespace")
        persistentRepository.saveUserAttributes(updatedAttributes, profileId)
        Timber.d("Stored player user preferences in cache: $updatedAttributes, namespace: $namespace")
    }

    /**
     * Used by both cancelPlayback and fetchPlaybackInfo. Because the save sits in doOnSuccess, a
     * failed request leaves any previously stored attributes in place.
     */
    private fun fetch(profileId: String): Single<PlayerUserAttributes> {
        val namespace = namespaceMapper.buildClientIdForProfile(profileId)
        // Caches the attributes once the request succeeds
        return networkRepository.fetchAttributes(namespace).doOnSuccess {
            cacheFetchedAttributes(namespace, profileId, it)
        }
    }

    override fun cancelPlayback(profileId: String): Completable {
        // An empty profile id skips the network and completes normally, so the caller sees success
        // even though nothing was refreshed.
        return if (profileId.isNotEmpty()) {
            fetch(profileId).ignoreElement()
        } else {
            Timber.e("Cannot refresh user preferences when profile is not selected")
            Completable.complete()
        }
    }

    /**
     * Read user attributes from persistence storage, or fetch them from the network in case there aren't any.
     */
    override fun fetchPlaybackInfo(profileId: String): Single<PlayerUserAttributes> {
        // A stored entry is returned without contacting the network, so it changes only when
        // cancelPlayback or savePlaybackState writes a new one.
        return persistentRepository.getUserAttributes(profileId).let { attr ->
            if (attr == null) {
                fetch(profileId)
            } else {
                Timber.d("Player user preferences loaded from cache: $attr")
                Single.just(attr)
            }
        }
    }

    override fun savePlaybackState(profileId: String, update: PlayerUserAttributesUpdate): Completable {
        val namespace = namespaceMapper.buildClientIdForProfile(profileId)

        // Region languages come from the stored attributes and are passed to the mapper along with
        // the update response. If nothing is stored they are empty, so the preferred languages
        // hold only the user's own audio or text choice.
        val preferences = persistentRepository.getUserAttributes(profileId)
        val fallbackRegionLanguages = preferences?.regionLanguages ?: listOf()
        return networkRepository.updateAttributes(namespace, update, fallbackRegionLanguages)
            .doOnSuccess { cacheUpdatedAttributes(namespace, profileId, it) }
            .ignoreElement()
    }
}
