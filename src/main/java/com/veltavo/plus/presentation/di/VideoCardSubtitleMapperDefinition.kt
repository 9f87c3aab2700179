/*
 * Koin definition that answers requests for a VideoCardSubtitleMapper with a new BrandingMapper,
 * ignoring the scope and the parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.cards.mappers.branding.BrandingMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardSubtitleMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object VideoCardSubtitleMapperDefinition : Lambda<VideoCardSubtitleMapper>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, VideoCardSubtitleMapper> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): VideoCardSubtitleMapper {
        // BrandingMapper is returned in place of a VideoCardSubtitleMapper, so it has to stay a
        // subtype of it for this to compile.
        return BrandingMapper()
    }
}
