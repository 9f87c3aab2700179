/*
 * Caches avatars in memory: getAvatars asks the SDK's profile feature only while the cache is
 * empty, saves the answer through storeAvatars, and otherwise returns the cached list.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.Avatar
import io.reactivex.Single

class AvatarLocalDataUseCase(private val lunaSDK: LunaLauncher) {

    private var avatars: List<Avatar> = emptyList()

    fun storeAvatars(avatars: List<Avatar>): List<Avatar> {
        this.avatars = avatars
        return this.avatars
    }

    fun getAvatars(): Single<List<Avatar>> =
        if (avatars.isEmpty()) {
            lunaSDK
                .profileFeature
                .getProfiles()
                .map(::storeAvatars)
        } else {
            Single.just(avatars)
        }
}
