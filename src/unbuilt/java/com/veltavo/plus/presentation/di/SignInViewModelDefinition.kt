package com.veltavo.plus.presentation.di

import com.veltavo.newCommons.KoinHolder
import com.veltavo.plus.iap.legacy.presentation.viewmodels.IapViewModel
import com.veltavo.plus.presentation.viewmodels.SignInViewModel
import org.koin.core.scope.Scope

/**
 * Everything but session comes from the calling scope; session is an IapViewModel taken from a
 * separate scope in the global Koin instance.
 */
object SignInViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SignInViewModel> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SignInViewModel =
        SignInViewModel(
            luna = _scope.get(),
            uiEventsNotifier = _scope.get(),
            // Resolved from its own Koin scope, keyed by the class's qualified name
            session = KoinHolder().getKoin()
                .h(
                    org.koin.core.qualifier.b(IapViewModel::class.qualifiedName!!).value + ".id",
                    org.koin.core.qualifier.b(IapViewModel::class.qualifiedName!!)
                )
                .get<IapViewModel>(),
            deepLinker = _scope.get(),
            profileDataSource = _scope.get(),
            siteKeyProvider = _scope.get(),
            signInDebounceTimeProvider = _scope.get(),
            analyticsTracker = _scope.get(),
            fetchStringUseCase = _scope.get(),
            coroutineContextProvider = _scope.get()
        )
}
