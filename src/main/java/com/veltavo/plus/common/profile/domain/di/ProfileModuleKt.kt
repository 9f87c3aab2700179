/*
 * Registers the six profile use-case factory objects with Koin, each bound under the return type
 * of its invoke.
 */
package com.veltavo.plus.common.profile.domain.di

import org.koin.dsl.module

/**
 * With createdAtStart false, nothing is built at startup; each factory entry makes a new instance
 * per lookup.
 */
val profileModule = module(createdAtStart = false) {
    factory { ProfileFetchUseCaseFactory.invoke(this, it) }
    factory { ProfileSaveUseCaseFactory.invoke(this, it) }
    factory { ProfileQueryUseCaseFactory.invoke(this, it) }
    factory { ProfileDeleteUseCaseFactory.invoke(this, it) }
    factory { AgeRestrictionUseCaseFactory.invoke(this, it) }
    factory { UpdateAgeRestrictedProfileUseCaseFactory.invoke(this, it) }
}
