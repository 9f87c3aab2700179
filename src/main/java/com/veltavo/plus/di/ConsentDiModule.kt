/*
 * Registers consent and ad-tech bindings in a Koin module. A OneTrust-backed ConsentManager is
 * held as one shared instance, and the ad-tech session listener, user repository and IAB consent
 * mapper are factories. ConsentDefinitions does the registrations when it is applied to a Module,
 * and ConsentDiModule wraps it into a ready module. Each get() is resolved when an instance is
 * requested, not when the module is built.
 */
package com.veltavo.plus.di

import com.veltavo.plus.adtech.AdTechManager
import com.veltavo.plus.adtech.AdTechSessionListener
import com.veltavo.plus.adtech.IabConsentMapper
import com.veltavo.plus.adtech.consent.AdTechOneTrustMetadataFactory
import com.veltavo.plus.adtech.consent.OneTrustAdTechPublisher
import com.veltavo.plus.adtech.publishers.AdTechSignalPublisher
import com.veltavo.plus.adtech.publishers.ProfileAdTechPublisher
import com.veltavo.plus.domain.repositories.RepositoryMarker
import com.veltavo.plus.domain.repositories.UserRepository
import com.veltavo.plus.legacy.consent.ConsentCallbackListener
import com.veltavo.plus.legacy.consent.ConsentManager
import com.veltavo.plus.legacy.consent.ConsentTracker
import com.veltavo.plus.legacy.consent.OneTrustConfigBuilder
import com.veltavo.plus.legacy.consent.OneTrustConsentManager
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * It is a plain function object from Module to Unit, so it fits Koin's module declaration lambda
 * and can be applied to any Module.
 */
object ConsentDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {

            // As a single, this is built lazily on first request and then reused. The config
            // builder, tracker and callback listener created inline here are not taken from the
            // container and exist once per Koin container.
            single<ConsentManager> {
                OneTrustConsentManager(
                    lunaSDK = get(),
                    jsonFileReader = get(),
                    oneTrust = get(),
                    oneTrustConfigBuilder = OneTrustConfigBuilder(),
                    oneTrustEventTracker = ConsentTracker(get()),
                    updateConsentsUseCase = get(),
                    dispatcherProvider = get(),
                    oneTrustConfigDataSource = get(),
                    eventListener = ConsentCallbackListener()
                )
            }

            // As a factory, each request builds a new AdTechManager together with a new instance
            // of each of the three publishers in the list.
            factory<AdTechSessionListener> {
                AdTechManager(
                    videoFeature = get(),
                    publishers = listOf(
                        AdTechSignalPublisher(
                            lunaLauncher = get(),
                            advertisingEventSource = get(),
                            analyticsService = get(),
                            dispatchers = get()
                        ),
                        OneTrustAdTechPublisher(
                            oneTrustWrapper = get(),
                            adTechOneTrustMetadataFactory = get(),
                            dispatcherProvider = get(),
                            eventListener = get()
                        ),
                        ProfileAdTechPublisher(
                            userBooleanUseCase = get(),
                            profileLimitUseCase = get(),
                            userFeature = get(),
                            observeProfileIdUseCase = get(),
                            dispatchers = get()
                        )
                    ),
                    dispatcherProvider = get(),
                    sessionMetadataReducer = get()
                )
            }

            factory<RepositoryMarker> { UserRepository(get()) }

            // A get() asking for AdTechOneTrustMetadataFactory receives a new IabConsentMapper
            // each time.
            factory<AdTechOneTrustMetadataFactory> { IabConsentMapper(get()) }
        }
    }
}

object ConsentDiModule {
    val module: Module = module(moduleDeclaration = ConsentDefinitions)
}
