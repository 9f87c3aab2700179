package com.veltavo.luna.utils

/**
 * Exception for image loading
 */
data class ImageLoadException(private val model: Any) : Exception("ImageLoading - failed to load $model")
