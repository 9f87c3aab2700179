/*
 * Supplies Koin with a ContentViewModel whose concrete class is PageViewModel, built from six
 * dependencies resolved out of the scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.ContentViewModel
import com.veltavo.plus.presentation.viewmodel.PageViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * The generic type is ContentViewModel, not PageViewModel, so injection sites that ask for
 * ContentViewModel receive this instance.
 */
internal object PageViewModelDefinition : Lambda<ContentViewModel>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, ContentViewModel> {

    override operator fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ContentViewModel {
        // The result is upcast to ContentViewModel by the declared return type of invoke.
        return PageViewModel(
            templateUseCase = scope.get(),
            dispatchers = scope.get(),
            contentRepository = scope.get(),
            itemUpdateUseCase = scope.get(),
            interactionEventTracker = scope.get(),
            userProfileEventUseCase = scope.get()
        )
    }
}
