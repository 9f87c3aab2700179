/*
 * Koin definition that creates a fresh ContentTitleState on each call and takes nothing from the
 * scope or the passed parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.ui.components.views.ContentTitleState
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object ContentTitleStateDefinition : Lambda<ContentTitleState>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, ContentTitleState> {
    override operator fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ContentTitleState =
        ContentTitleState()
}
