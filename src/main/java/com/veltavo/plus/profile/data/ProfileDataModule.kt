/*
 * Declares a Koin module that wires the profile data layer: mappers between entity, stored and
 * domain profile models, a local data source bound as ProfileApi, and repositories and a mediator
 * bound to their interfaces. Every binding is a factory, so each injection builds a fresh instance
 * and this module shares no state between consumers. The ProfileApi binding pulls three Mapper
 * instances by string qualifier, and two of those pull the content-restriction mappers by
 * qualifier in turn. Unqualified get() calls resolve by parameter type only when a factory runs,
 * so a missing binding surfaces at first injection, not at module load.
 */
package com.veltavo.plus.profile.data

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.mappers.LegacyProfileMapper
import com.veltavo.plus.business.profile.data.mappers.ProfileAvatarMapper
import com.veltavo.plus.business.profile.data.mappers.ProfileDataToDomainMapper
import com.veltavo.plus.business.profile.data.mappers.ProfileDomainToDataMapper
import com.veltavo.plus.business.profile.data.mediators.ProfileDataMediator
import com.veltavo.plus.business.profile.data.models.ContentRestrictionLevelStored
import com.veltavo.plus.business.profile.data.models.ProfileException
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.business.profile.domain.repository.ProfileCacheRepository
import com.veltavo.plus.business.profile.domain.repository.ProfileRepository
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.profile.data.datasource.ProfileLocalDataSource
import com.veltavo.plus.profile.data.mappers.BusinessContentRestrictionToDomainMapper
import com.veltavo.plus.profile.data.mappers.BusinessProfileToEntityMapper
import com.veltavo.plus.profile.data.mappers.ContentRestrictionEntityMapper
import com.veltavo.plus.profile.data.mappers.DomainContentRestrictionToDataMapper
import com.veltavo.plus.profile.data.mappers.LegacyProfilePairToStoredMapper
import com.veltavo.plus.profile.data.mappers.ProfileContentRestrictionMapper
import com.veltavo.plus.profile.data.mappers.ProfileEntityToBusinessMapper
import com.veltavo.plus.profile.data.mappers.ProfileMapper
import com.veltavo.plus.profile.data.mappers.StoredProfileToDomainMapper
import com.veltavo.plus.profile.data.mappers.StoredProfileToLegacyMapper
import com.veltavo.plus.profile.data.mappers.ThrowableToProfileErrorMapper
import com.veltavo.plus.profile.data.mediators.ProfileConfigMediator
import com.veltavo.plus.profile.data.models.ContentRestrictionLevelEntity
import com.veltavo.plus.profile.data.models.ProfileEntity
import com.veltavo.plus.profile.data.repository.StoredProfileRepository
import com.veltavo.plus.profile.data.repository.ToolbarProfileIconRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Generic Mapper bindings erase to the same runtime class, so without these qualifiers all five
 * Mapper factories would share one key and override each other; each string must stay distinct
 * among them.
 */
val contentRestrictionEntityToStoredQualifier: StringQualifier =
    StringQualifier("contentRestrictionEntityToStoredQualifier")
val profileEntityToStoredQualifier: StringQualifier = StringQualifier("profileEntityToStoredQualifier")
val contentRestrictionStoredToEntityQualifier: StringQualifier =
    StringQualifier("contentRestrictionStoredToEntityQualifier")
val profileStoredToEntityQualifier: StringQualifier = StringQualifier("profileStoredToEntityQualifier")
val profileThrowableDataErrorStateQualifier: StringQualifier =
    StringQualifier("profileThrowableDataErrorStateQualifier")

val profileModule: Module = module {

    factory<ProfileDataToDomainMapper> { BusinessContentRestrictionToDomainMapper() }
    factory<ProfileDomainToDataMapper> { DomainContentRestrictionToDataMapper() }
    // contentRestrictionMapper is resolved without a qualifier, so it can never receive one of the
    // qualified Mapper bindings in this module, only an unqualified binding of its parameter type.
    factory<LegacyProfileMapper> {
        StoredProfileToLegacyMapper(contentRestrictionMapper = get())
    }
    factory<ProfileAvatarMapper> {
        LegacyProfilePairToStoredMapper(contentRestrictionMapper = get())
    }
    // The profile entity-to-stored factory below fetches this mapper by its qualifier, so renaming
    // or removing the qualifier breaks that factory when it is resolved.
    factory<Mapper<ContentRestrictionLevelEntity, ContentRestrictionLevelStored>>(
        contentRestrictionEntityToStoredQualifier
    ) {
        ProfileContentRestrictionMapper()
    }
    factory<Mapper<ContentRestrictionLevelStored, ContentRestrictionLevelEntity>>(
        contentRestrictionStoredToEntityQualifier
    ) {
        ContentRestrictionEntityMapper()
    }
    factory<Mapper<ProfileEntity, ProfileStored>>(
        profileEntityToStoredQualifier
    ) {
        // Directions must pair up: entity-to-stored profile mapping takes the entity-to-stored
        // restriction mapper; passing the other qualifier would hand it a mapper that converts the
        // opposite way.
        ProfileEntityToBusinessMapper(contentRestrictionMapper = get(contentRestrictionEntityToStoredQualifier))
    }
    factory<Mapper<ProfileStored, ProfileEntity>>(
        profileStoredToEntityQualifier
    ) {
        BusinessProfileToEntityMapper(
            contentRestrictionMapper = get(
                contentRestrictionStoredToEntityQualifier
            )
        )
    }
    factory<Mapper<Throwable, ProfileException>>(
        profileThrowableDataErrorStateQualifier
    ) {
        ThrowableToProfileErrorMapper()
    }
    // Reads and writes use opposite mappers: DAO entities become ProfileStored through one,
    // ProfileStored become entities through another, and thrown errors become ProfileException
    // through the third.
    factory<ProfileApi> {
        ProfileLocalDataSource(
            profileDao = get(),
            profileEntityToProfileMapper = get(profileEntityToStoredQualifier),
            profileToProfileEntityMapper = get(profileStoredToEntityQualifier),
            profileErrorMapper = get(profileThrowableDataErrorStateQualifier),
        )
    }
    factory<ProfileMapper> {
        StoredProfileToDomainMapper(contentRestrictionMapper = get())
    }
    // Both arguments are resolved by type without qualifiers, each time a ProfileCacheRepository
    // is requested.
    factory<ProfileCacheRepository> {
        StoredProfileRepository(datasource = get(), profileStoredToProfileMapper = get())
    }
    factory<ProfileDataMediator> {
        // All five collaborators are injected by type with no qualifier, and a new mediator is
        // built on every request.
        ProfileConfigMediator(
            appPreferences = get(),
            versionServant = get(),
            localConfigDataSource = get(),
            inMemoryConfigCache = get(),
            persistedConfigCache = get()
        )
    }
    factory<ProfileRepository> {
        ToolbarProfileIconRepository(isToolbarProfileIconEnabledMediator = get())
    }
}
