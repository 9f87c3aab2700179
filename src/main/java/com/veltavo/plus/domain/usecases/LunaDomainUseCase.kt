/*
 * Passes through the SDK playback feature's user login state stream as an Observable of Switch2.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.Switch2
import io.reactivex.Observable

class LunaDomainUseCase(private val lunaSDK: LunaLauncher) {

    fun fetchDomainInfo(): Observable<Switch2> = lunaSDK.playbackFeature.observeUserLoginState()

}
