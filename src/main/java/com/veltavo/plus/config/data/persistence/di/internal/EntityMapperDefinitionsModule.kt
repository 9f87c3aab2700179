/*
 * Registers eleven mapper definitions with Koin as factories, each under its own MapperQualifiers
 * key, so every lookup runs the matching definition object and returns a new mapper. From Java,
 * this top-level property is reached as the static getPersistenceModule() on the class
 * PersistenceModuleKt4.
 */
@file:JvmName("PersistenceModuleKt4")

package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.di.qualifiers.MapperQualifiers
import org.koin.dsl.module

/**
 * Koin module containing all persistence-related components.
 */
@get:JvmName("getPersistenceModule")
val entityMapperDefinitionsModule = module {
    // Declaration order does not matter: definitions such as Five and Eight resolve their child
    // mappers only when they are requested, and by then every binding of the loaded modules is
    // already in place.
    factory(MapperQualifiers.errorReportingStoredToEntityMapper, definition = EntityMapperDefinitionOne)
    factory(MapperQualifiers.termsOfUseStoredToEntityMapper, definition = EntityMapperDefinitionTwo)
    factory(MapperQualifiers.eventsConfigStoredToEntityMapper, definition = EntityMapperDefinitionThree)
    factory(MapperQualifiers.urlsStoredToEntityMapper, definition = EntityMapperDefinitionFour)
    factory(MapperQualifiers.featuresConfigStoredToEntityMapper, definition = EntityMapperDefinitionFive)
    factory(MapperQualifiers.userTermIdsStoredToEntityMapper, definition = EntityMapperDefinitionSix)
    factory(MapperQualifiers.freewheelStoredToEntityMapper, definition = EntityMapperDefinitionSeven)
    factory(MapperQualifiers.userTermsConfigStoredToEntityMapper, definition = EntityMapperDefinitionEight)
    factory(MapperQualifiers.homeChannelAliasListStoredToEntityMapper, definition = EntityMapperDefinitionNine)
    factory(MapperQualifiers.userTermsMetaItemStoredToEntityMapper, definition = EntityMapperDefinitionTen)
    factory(MapperQualifiers.kantarStoredToEntityMapper, definition = EntityMapperDefinitionEleven)
}
