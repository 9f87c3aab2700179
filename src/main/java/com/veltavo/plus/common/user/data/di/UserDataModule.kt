package com.veltavo.plus.common.user.data.di

import com.veltavo.plus.common.user.data.luna.LunaUserDataSource
import com.veltavo.plus.common.user.data.luna.UserDataRepository
import com.veltavo.plus.common.user.data.repositories.UserRepositoryImpl
import com.veltavo.plus.common.user.domain.repositories.UserRepository
import org.koin.dsl.module

/**
 * The user data layer: the repository over the Luna user, purchase and login features.
 */
val userDataModule = module {
    factory<LunaUserDataSource> { UserDataRepository(get(), get(), get()) }
    factory<UserRepository> { UserRepositoryImpl(get(), get()) }
}
