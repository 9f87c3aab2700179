/*
 * Loads saved player preferences as an Observable, choosing the source by whether featureFlags is
 * initialized at call time. Any error becomes an empty default instead of reaching the subscriber.
 */
package com.veltavo.luna.presentation.player.userpreferences

import com.veltavo.luna.core.models.data.PlayerUserAttributes
import com.veltavo.luna.features.UserFeature
import io.reactivex.Observable

internal class UserPreferenceFetcher(
    private val userFeature: UserFeature
) {
    private val userId get() = userFeature.userId

    fun fetchPreferences(): Observable<PlayerUserAttributes> =
        if (isV2Enabled()) {
            userFeature
                .getPreferencesV2(userId)
                .toObservable()
                .onErrorReturnItem(PlayerUserAttributes())
        } else {
            // The older source returns only language strings. A failure yields an empty list,
            // which maps to attributes built from two empty lists.
            userFeature
                .getPlayerLanguages()
                .toObservable()
                .onErrorReturnItem(emptyList())
                .map { it.toPreferences() }
        }

    /**
     * The same list is passed as both constructor arguments.
     */
    private fun List<String>.toPreferences(): PlayerUserAttributes = PlayerUserAttributes(this, this)

    private fun isV2Enabled() = userFeature.featureFlags.isInitialized
}
