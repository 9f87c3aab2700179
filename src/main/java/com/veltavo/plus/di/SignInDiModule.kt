/*
 * Registers the Google sign-in wiring in a Koin module, all as factories, so each request yields a
 * new instance. SignInController takes the sign-in service, result handler and other dependencies
 * from the container. Both Google services get their silentSignInResultMapper the same way,
 * through separate get() calls.
 */
package com.veltavo.plus.di

import com.veltavo.plus.infrastructure.controller.PlatformController
import com.veltavo.plus.infrastructure.controller.SignInController
import com.veltavo.plus.infrastructure.mapper.DefaultGoogleAccountMapper
import com.veltavo.plus.infrastructure.mapper.GoogleAccountMapper
import com.veltavo.plus.infrastructure.services.GoogleSignInResultReader
import com.veltavo.plus.infrastructure.services.GoogleSilentSignInService
import com.veltavo.plus.infrastructure.services.ServiceBridge
import com.veltavo.plus.infrastructure.services.SignInService
import com.veltavo.plus.presentation.di.PresentationModules
import org.koin.core.module.Module
import org.koin.dsl.module

object SignInDefinitions : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.run {

            factory<SignInService> {
                GoogleSilentSignInService(
                    silentSignInResultMapper = get()
                )
            }

            factory<ServiceBridge> {
                GoogleSignInResultReader(
                    silentSignInResultMapper = get()
                )
            }

            factory<PlatformController> {
                // The reducer is looked up under the account-state reducer qualifier from
                // PresentationModules. A definition registered under that same qualifier must
                // exist, or Koin fails when the controller is requested.
                SignInController(
                    silentSignInService = get(),
                    signInResultHandlerService = get(),
                    loginViaGoogleOAuthTokenUseCase = get(),
                    dispatcherProvider = get(),
                    reducer = get(qualifier = PresentationModules.accountStateReducerQualifier),
                    updateEmail = get()
                )
            }

            // A GoogleAccountMapper request gets a new DefaultGoogleAccountMapper.
            factory<GoogleAccountMapper> {
                DefaultGoogleAccountMapper()
            }
        }
    }
}

object SignInDiModule {
    val module: Module = module(moduleDeclaration = SignInDefinitions)
}
