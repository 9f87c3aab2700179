/*
 * Named qualifiers keep apart Koin definitions that share a type, and presentationModule is built
 * by running the PresentationKoinModule declaration.
 */
package com.veltavo.plus.presentation.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

val savableItemTypeNamesQualifier = named("savableItemTypeNames")
val removableItemTypeNamesQualifier = named("removableItemTypeNames")
val saveTipQualifyingTemplateIdsQualifier = named("saveTipQualifyingTemplateIds")
val searchBarReducerQualifier = named("searchBarReducerQualifier")
val presentationModule = module(moduleDeclaration = PresentationKoinModule())
