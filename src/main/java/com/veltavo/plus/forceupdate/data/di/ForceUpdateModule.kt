/*
 * Koin module that provides ForceUpdateRepository as a new ForceUpdateRepositoryImpl on each
 * lookup, with its four dependencies resolved by type.
 */
package com.veltavo.plus.forceupdate.data.di

import com.veltavo.plus.forceupdate.data.repositories.ForceUpdateRepositoryImpl
import com.veltavo.plus.forceupdate.domain.repositories.ForceUpdateRepository
import org.koin.core.module.Module
import org.koin.dsl.module

public val forceUpdateModule: Module = module {
    factory<ForceUpdateRepository> { ForceUpdateRepositoryImpl(get(), get(), get(), get()) }
}
