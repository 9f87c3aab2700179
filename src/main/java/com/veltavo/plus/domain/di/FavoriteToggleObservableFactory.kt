/*
 * Builds a FavoriteToggleObservable from the subject under
 * favoriteToggleResponseReceivedQualifier.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.favoriteToggleResponseReceivedQualifier
import com.veltavo.plus.domain.usecases.FavoriteToggleObservable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FavoriteToggleObservableFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> FavoriteToggleObservable =
    { scope, _ ->
        FavoriteToggleObservable(scope.get(favoriteToggleResponseReceivedQualifier))
    }
