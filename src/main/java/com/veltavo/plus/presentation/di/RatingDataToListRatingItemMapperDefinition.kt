/*
 * Gives Koin a RatingDataToListRatingItemMapper wired to the CollectionTypeToReceiverTypeMapper
 * that the calling scope resolves.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.mappers.CollectionTypeToReceiverTypeMapper
import com.veltavo.plus.presentation.mappers.RatingDataToListRatingItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Item mapper built around the collection-type mapper; a new one per lookup.
 */
object RatingDataToListRatingItemMapperDefinition : Function2<Scope, ParametersHolder, RatingDataToListRatingItemMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): RatingDataToListRatingItemMapper {
        // The lookup is by class with no qualifier, and it throws if no definition for that type
        // is in the scope.
        return RatingDataToListRatingItemMapper(scope.get(clazz = CollectionTypeToReceiverTypeMapper::class))
    }
}
