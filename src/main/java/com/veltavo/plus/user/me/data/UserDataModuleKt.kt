/*
 * Koin module that binds UserMeApi to UserMeDataSource and registers the mappers it needs. Koin
 * keys definitions by class, so the type arguments of the three generic Mapper bindings are not
 * enough to tell them apart. Each one is therefore registered and fetched under its own
 * StringQualifier. All bindings are factories, so every resolution builds new instances.
 */
package com.veltavo.plus.user.me.data

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.me.data.api.UserMeApi
import com.veltavo.plus.user.me.data.api.mappers.UserMeApiToDomainMapper
import com.veltavo.plus.user.me.data.api.mappers.UserMeDomainToApiMapper
import com.veltavo.plus.user.me.data.api.models.UserStored
import com.veltavo.plus.user.me.data.datasource.UserMeDataSource
import com.veltavo.plus.user.me.data.mappers.ApiUserToDomainMapper
import com.veltavo.plus.user.me.data.mappers.ApiUserToEntityMapper
import com.veltavo.plus.user.me.data.mappers.DomainUserToApiMapper
import com.veltavo.plus.user.me.data.mappers.ThrowableToUserErrorMapper
import com.veltavo.plus.user.me.data.mappers.UserEntityToApiMapper
import com.veltavo.plus.user.me.data.models.UserEntity
import com.veltavo.plus.user.me.domain.models.errors.UserMeError
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Each get() must pass the same constant that its definition was registered with.
 */
val storedToEntityQualifier = StringQualifier("userStoredToEntityQualifier")
val entityToStoredQualifier = StringQualifier("userEntityToStoredQualifier")
val throwableToStateQualifier = StringQualifier("userThrowableToStateQualifier")

val userDataModule = module {
    factory<Mapper<UserEntity, UserStored>>(entityToStoredQualifier) { UserEntityToApiMapper() }
    factory<Mapper<UserStored, UserEntity>>(storedToEntityQualifier) {
        ApiUserToEntityMapper()
    }
    factory<Mapper<Throwable, UserMeError>>(throwableToStateQualifier) {
        ThrowableToUserErrorMapper()
    }
    // These two bind to their own interface types, so they need no qualifier.
    factory<UserMeDomainToApiMapper> { DomainUserToApiMapper() }
    factory<UserMeApiToDomainMapper> { ApiUserToDomainMapper() }
    // The qualifiers set each mapping direction: entity-to-stored feeds entityToModelMapper and
    // stored-to-entity feeds modelToEntityMapper, so swapping them injects the wrong direction.
    factory<UserMeApi> {
        UserMeDataSource(
            userMeDao = get(),
            userMeErrorMapper = get(throwableToStateQualifier),
            entityToModelMapper = get(entityToStoredQualifier),
            modelToEntityMapper = get(storedToEntityQualifier),
        )
    }
}
