/*
 * Builds a FavoriteToggleNotifier around the Unit subject bound to
 * favoriteToggleResponseReceivedQualifier.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.favoriteToggleResponseReceivedQualifier
import com.veltavo.plus.domain.usecases.FavoriteToggleNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FavoriteToggleNotifierFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> FavoriteToggleNotifier =
    { scope, _ ->
        FavoriteToggleNotifier(scope.get<io.reactivex.subjects.PublishSubject<Unit>>(favoriteToggleResponseReceivedQualifier))
    }
