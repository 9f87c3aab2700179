/*
 * Declares the bundle offer domain bindings in one Koin module, created once and handed out as the
 * same instance by every getModule call.
 */
package com.veltavo.plus.amazondpbundleoffer.domain.di

import com.veltavo.plus.amazondpbundleoffer.domain.usecases.AmazonDpBundleOfferActivation
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.AmazonDpBundleOfferEligibility
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.DefaultAmazonDpBundleOfferActivation
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.NoOpBundleOfferCheck
import org.koin.core.module.Module
import org.koin.dsl.module

object AmazonDpBundleOfferDomainModule {
    private val domainModule: Module = module {
        // Factory scope gives each injection its own activation instance.
        factory<AmazonDpBundleOfferActivation> {
            DefaultAmazonDpBundleOfferActivation()
        }

        // Eligibility resolves to a check that always answers false.
        factory<AmazonDpBundleOfferEligibility> {
            // default no-op
            NoOpBundleOfferCheck()
        }
    }

    fun getModule(): Module {
        return domainModule
    }
}
