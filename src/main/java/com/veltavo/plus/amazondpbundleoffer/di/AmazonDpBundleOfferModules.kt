/*
 * Collects the bundle offer feature's Koin modules into one fixed list, built once when the object
 * is first used and returned as the same list by every getModules call.
 */
package com.veltavo.plus.amazondpbundleoffer.di

import com.veltavo.plus.amazondpbundleoffer.domain.di.AmazonDpBundleOfferDomainModule
import com.veltavo.plus.amazondpbundleoffer.errors.AmazonDpBundleOfferErrorHandler
import com.veltavo.plus.amazondpbundleoffer.errors.NoOpErrorHandler
import org.koin.core.module.Module
import org.koin.dsl.module

object AmazonDpBundleOfferModules {

    private val amazonDpBundleOfferModules: List<Module>

    init {
        amazonDpBundleOfferModules = listOf(
            module {
                // As a factory binding, each lookup gets a fresh NoOpErrorHandler, which treats
                // every error as not retryable.
                factory<AmazonDpBundleOfferErrorHandler> { NoOpErrorHandler() }
            },
            AmazonDpBundleOfferDomainModule.getModule()
        )
    }

    fun getModules(): List<Module> {
        return amazonDpBundleOfferModules
    }
}
