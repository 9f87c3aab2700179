package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.domain.usecases.AuthConfig
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AuthConfigViewModel(
    authConfigUseCase: GetAuthConfigUseCase,
    dispatcherProvider: CoroutineDispatchers,
) : DomainUseCaseViewModel() {

    /**
     * The latest config is replayed, so collectors that subscribe after the init launch has run
     * still receive it.
     */
    val authConfigFlow =
        MutableSharedFlow<AuthConfig>(replay = 1)

    init {
        // The config is fetched once per ViewModel instance; consumers that subscribe later receive
        // the replayed value from this flow.
        viewModelScope.launch(dispatcherProvider.main) {
            authConfigFlow.emit(authConfigUseCase.getAuthConfig())
        }
    }

    override fun getUseCaseResult(): MutableSharedFlow<AuthConfig> = authConfigFlow
}
