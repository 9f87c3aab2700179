/*
 * Koin module that binds ConfigComparator to FeatureVersionChecker.
 */
package com.veltavo.plus.config.data.servants.di

import com.veltavo.plus.config.data.api.servants.ConfigComparator
import com.veltavo.plus.config.data.servants.FeatureVersionChecker
import org.koin.dsl.module

val servantsModule = module {
    // A factory hands out a new checker on every request.
    factory<ConfigComparator> { FeatureVersionChecker() }
}
