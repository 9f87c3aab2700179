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
     * With no replay, a config emitted before any collector subscribes is dropped, so collectors
     * must be attached before the init launch runs.
     */
    val authConfigFlow =
        MutableSharedFlow<AuthConfig>()

    init {
        // The config is fetched once per ViewModel instance; consumers that subscribe later get no
        // value from this flow.
        viewModelScope.launch(dispatcherProvider.main) {
            authConfigFlow.emit(authConfigUseCase.getAuthConfig())
        }
    }

    override fun getUseCaseResult(): MutableSharedFlow<AuthConfig> = authConfigFlow
}
