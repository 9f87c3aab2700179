/*
 * Declares a Koin module that wires the user-entitlements data layer. Four qualified factories
 * supply mappers between the stored entitlements summary and both the persistence entity and the
 * domain UserEntitlement. An EntitlementsApi factory then builds UserEntitlementsRepositoryImpl
 * from the DAO plus the entity/stored mapper pair. All five definitions are factories, so every
 * lookup creates a fresh instance.
 */
package com.veltavo.plus.user.entitlements.data

import com.veltavo.plus.di.qualifiers.UserEntitlementQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.entitlements.data.api.EntitlementsApi
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsSummaryStored
import com.veltavo.plus.user.entitlements.data.daos.EntitlementsDao
import com.veltavo.plus.user.entitlements.data.datasource.UserEntitlementsRepositoryImpl
import com.veltavo.plus.user.entitlements.data.mappers.DomainEntitlementsToSummaryMapper
import com.veltavo.plus.user.entitlements.data.mappers.EntityToSummaryMapper
import com.veltavo.plus.user.entitlements.data.mappers.SummaryToDomainEntitlementsMapper
import com.veltavo.plus.user.entitlements.data.mappers.SummaryToEntityMapper
import com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsSummaryEntity
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement
import org.koin.dsl.module

val module = module {
    // Koin keys definitions by class, not by generic arguments, so all four Mapper definitions
    // would share one key. The qualifier is what keeps them apart, and each get must pass the
    // matching one.
    factory<Mapper<UserEntitlementsSummaryEntity, UserEntitlementsSummaryStored>>(UserEntitlementQualifiers.userEntitlementEntityToStoredQualifier) {
        EntityToSummaryMapper()
    }
    factory<Mapper<UserEntitlementsSummaryStored, UserEntitlementsSummaryEntity>>(UserEntitlementQualifiers.userEntitlementStoredToEntityQualifier) {
        SummaryToEntityMapper()
    }
    factory<Mapper<UserEntitlement, UserEntitlementsSummaryStored>>(UserEntitlementQualifiers.userEntitlementDomainToStoredQualifier) {
        DomainEntitlementsToSummaryMapper()
    }
    factory<Mapper<UserEntitlementsSummaryStored, UserEntitlement>>(UserEntitlementQualifiers.userEntitlementStoredToDomainQualifier) {
        SummaryToDomainEntitlementsMapper()
    }
    // The repository turns entities into stored summaries with the first mapper and back with the
    // second. EntitlementsDao is not declared in this module, so another loaded module has to
    // provide it.
    factory<EntitlementsApi> {
        UserEntitlementsRepositoryImpl(
            userEntitlementsDao = get<EntitlementsDao>(),
            entityToModelMapper = get(UserEntitlementQualifiers.userEntitlementEntityToStoredQualifier),
            modelToEntityMapper = get(UserEntitlementQualifiers.userEntitlementStoredToEntityQualifier)
        )
    }
}
