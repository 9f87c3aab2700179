/*
 * Compares a handle with the user's two location territories and returns the answer as a Result,
 * so a failed user lookup passes its exception through.
 */
package com.veltavo.plus.siteselection.userpermissions.data.repositories.mappers

import arrow.core.None
import arrow.core.Some
import com.veltavo.plus.user.me.domain.models.domain.User

public class UserHandleMatcher() {

    // True when hth is non-empty and equals either territory of the user, ignoring case.
    public fun matchesHandle(
        userResult: Result<User>,
        hth: String
    ): Result<Boolean> {
        return when {
            // isFailure guarantees exceptionOrNull is non-null here, so the same exception is
            // re-wrapped.
            userResult.isFailure -> Result.failure(userResult.exceptionOrNull()!!)
            else -> {
                with(userResult.getOrThrow()) {
                    // An absent territory becomes "", which never matches because an empty hth is
                    // rejected first.
                    val isoCode = when (val territory = currentLocationSovereignTerritory) {
                        is None -> ""
                        is Some -> territory.t
                    }
                    val isoCode3 = when (val territory = currentLocationTerritory) {
                        is None -> ""
                        is Some -> territory.t
                    }
                    Result.success(hth.isNotEmpty() && (isoCode.equals(hth, true) || isoCode3.equals(hth, true)))
                }
            }
        }
    }
}
