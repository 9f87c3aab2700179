/*
 * Gives Koin a VideoMetadataFormatter wired with the locale and date-formatting services from the
 * calling scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.infrastructure.date.api.DateFormatter
import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import com.veltavo.plus.ui.components.presenters.VideoMetadataFormatter
import org.koin.core.scope.Scope

/**
 * Passes LocaleProvider then DateFormatter positionally into VideoMetadataFormatter; both resolve
 * unqualified from the calling scope.
 */
internal object VideoMetadataFormatterDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, VideoMetadataFormatter> {
    /**
     * The parameters argument, named it, is never read.
     */
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): VideoMetadataFormatter {
        // Each get throws when its type has no definition, so the formatter is never built with a
        // missing dependency.
        return VideoMetadataFormatter(
            scope.get(LocaleProvider::class, null, null),
            scope.get(DateFormatter::class, null, null)
        )
    }
}
