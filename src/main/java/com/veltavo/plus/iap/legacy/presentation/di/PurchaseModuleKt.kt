/*
 * Registers a Koin factory that builds a new PurchaseViewModel on each request, resolving its
 * purchase feature, login feature and error mapper from the container.
 */
package com.veltavo.plus.iap.legacy.presentation.di

import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.iap.legacy.data.mappers.ErrorPairMapper
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val purchaseModule: Module = module {
    factory {
        PurchaseViewModel(
            get<PurchaseFeature>(),
            get<LoginFeature>(),
            get<ErrorPairMapper>()
        )
    }
}
