/*
 * Wraps each throwable unchanged inside ImageLoadingFailed, so image loading errors share one
 * domain error type.
 */
package com.veltavo.plus.image.data.loaders.mappers

import com.veltavo.plus.image.domain.models.errors.ImageLoadingFailed
import com.veltavo.plus.kotlin.mapper.Mapper

class ThrowableToImageErrorMapper : Mapper<Throwable, ImageLoadingFailed> {

    override fun map(param: Throwable): ImageLoadingFailed {
        return ImageLoadingFailed(param)
    }
}
