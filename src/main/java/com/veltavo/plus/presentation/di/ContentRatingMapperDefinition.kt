/*
 * Koin definition that builds ContentRatingStateModelMapper from two mappers resolved out of the
 * calling scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.cards.mappers.contentrating.RatingsRatingTypeMapper
import com.veltavo.plus.presentation.mappers.ContentRatingStateModelMapper
import com.veltavo.plus.presentation.mappers.RatingDataToListRatingItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Combines the rating-type mapper with the item mapper, which RatingDataToListRatingItemMapperDefinition supplies as a
 * fresh factory instance.
 */
object ContentRatingMapperDefinition : Function2<Scope, ParametersHolder, ContentRatingStateModelMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContentRatingStateModelMapper {
        // Both mappers are passed positionally, with the rating-type mapper first. If either
        // binding is missing, Koin throws before the mapper is constructed.
        return ContentRatingStateModelMapper(scope.get(clazz = RatingsRatingTypeMapper::class), scope.get(clazz = RatingDataToListRatingItemMapper::class))
    }
}
