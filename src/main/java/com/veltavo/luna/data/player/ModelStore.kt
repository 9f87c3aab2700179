package com.veltavo.luna.data.player

import com.veltavo.luna.core.models.data.PlaylistPlayerPageModel
import java.util.UUID

class ModelStore {
    /**
     * Tries to take [PlaylistPlayerPageModel] from [PlayerCache.cache] and returns it.
     *
     * If successfully retrieved, removes it from [PlayerCache.cache].
     *
     * @param ref reference to be used to identify model in [PlayerCache.cache].
     *
     * @return [PlaylistPlayerPageModel] from cache.
     *
     * @throws IllegalStateException if model not retrieved from [PlayerCache.cache].
     */
    fun takeModel(ref: String) = PlayerCache.cache[ref]
        ?.also { PlayerCache.cache.remove(ref) }
        ?: throw IllegalStateException("Model not stored")

    /**
     * A random UUID is the key, so each call stores a new entry and returns a distinct ref.
     */
    fun putModel(model: PlaylistPlayerPageModel): String = UUID.randomUUID().toString().apply {
        PlayerCache.cache[this] = model
    }
}
