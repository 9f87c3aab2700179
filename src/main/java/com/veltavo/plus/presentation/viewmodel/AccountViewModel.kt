package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.domain.Switch2 as Switch
import com.veltavo.plus.common.auth.domain.ObserveUserUseCase
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.urls.domain.usecases.GetUrlUseCase
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.models.account.AccountEffect
import com.veltavo.plus.presentation.models.account.AccountNavigation
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel responsible for controlling the UI state of various
 * elements of the Account & Settings Screen.
 *
 * @param configCache The config cache for getting the home path.
 * @param dispatcherProvider Coroutine dispatchers to be used.
 * @param observeUserLoginState Single source of log in state truth.
 * @param getIapEnabledUseCase Use Case for getting if IAP is enabled.
 * @param getRegionHomePageUrlUseCase Use Case for getting url for region home page.
 * @param isSignUpAllowedUseCase Use Case for checking if region supports sign up.
 */
internal class AccountViewModel(
    configCache: ConfigCacheImpl,
    private val dispatcherProvider: CoroutineDispatchers,
    private val observeUserLoginState: ObserveUserUseCase,
    private val getIapEnabledUseCase: HasActiveSubscriptionUseCase,
    private val getRegionHomePageUrlUseCase: GetUrlUseCase,
    private val isSignUpAllowedUseCase: UserPermissionsCheckUseCase
) : ViewModel() {

    /**
     * Starts as ShowDismiss so collectors see a value before the first login state arrives; as a
     * StateFlow, a repeated equal effect is not re-delivered.
     */
    private val loginStateFlow = MutableStateFlow<AccountEffect>(value = AccountEffect.ShowDismiss)

    /**
     * Observed UI state of login status.
     */
    val loginStateReadOnly: Flow<AccountEffect> = loginStateFlow

    /**
     * The path to the region's home page, without the "https://" prefix.
     */
    val regionHomePath = configCache.accountConfig?.url.orEmpty()
        .removePrefix(prefix = "https://")

    /**
     * No replay and no buffer, so emit suspends until a collector takes the event; events sent
     * while nobody collects wait in their coroutine.
     */
    private val navigationEvents = MutableSharedFlow<AccountNavigation>()

    /**
     * Flow for navigation events.
     */
    val navigationEventsFlow: Flow<AccountNavigation> = navigationEvents

    /**
     * Collection starts at construction and lasts until viewModelScope is cancelled, so login
     * changes are tracked for the whole ViewModel life.
     */
    init {
        observeLoginState()
    }

    private suspend fun resolveAccountState() {
        // When the use case returns false, the region home URL is shown instead of checking
        // sign-up permission.
        if (getIapEnabledUseCase.execute().not()) {
            val regionHomePageUrl = getRegionHomePageUrlUseCase.execute()
            loginStateFlow.emit(value = AccountEffect.ShowIAPDisabled(regionHomePageUrl))
        } else {
            // A failed permission check is only logged, so the state keeps whatever effect was
            // last emitted.
            isSignUpAllowedUseCase.checkPermission()
                .onSuccess {
                    // A true result maps to ShowLoading and false to ShowSuccess; keep this
                    // mapping in step with how the screen reads these effects.
                    if (it) loginStateFlow.emit(value = AccountEffect.ShowLoading)
                    else loginStateFlow.emit(value = AccountEffect.ShowSuccess)
                }
                .onFailure { Timber.e(t = it) }
        }
    }

    private fun observeLoginState() {
        // Runs on the main dispatcher, so each state change is handled there in the order the user
        // flow emits it.
        viewModelScope.launch(context = dispatcherProvider.getMain()) {
            observeUserLoginState().collect(collector = AuthStateCollector(viewModel = this@AccountViewModel))
        }
    }

    /**
     * Emits a navigation event to go to [AccountNavigation.ShowAccountSettings]
     */
    fun emitSignInEvent() {
        viewModelScope.launch(context = dispatcherProvider.getMain()) {
            navigationEvents.emit(value = AccountNavigation.ShowAccountSettings)
        }
    }

    /**
     * Emits a navigation event to go to [AccountNavigation.ShowSignIn]
     */
    fun emitSignUpEvent() {
        viewModelScope.launch(context = dispatcherProvider.getMain()) {
            navigationEvents.emit(value = AccountNavigation.ShowSignIn)
        }
    }

    /**
     * Collector that handles the passed authorisation status via the viewModel.
     */
    internal class AuthStateCollector(private val viewModel: AccountViewModel) :
        FlowCollector<Switch> {
        /**
         * Each Switch from the login flow is handled in order; Off triggers the account-state
         * check and On emits ShowRetry.
         */
        override suspend fun emit(value: Switch) {
            when (value) {
                is Switch.Off -> viewModel.resolveAccountState()
                is Switch.On -> viewModel.loginStateFlow.emit(value = AccountEffect.ShowRetry)
            }

        }
    }
}
