/*
 * Domain error carrying the throwable that caused an image load to fail.
 */
package com.veltavo.plus.image.domain.models.errors

data class ImageLoadingFailed(val throwable: Throwable) : Throwable()
