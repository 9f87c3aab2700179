package com.veltavo.plus.image.data.loaders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.veltavo.plus.common.network.transformers.runSuspendCatching
import com.veltavo.plus.image.data.loaders.mappers.ThrowableToImageErrorMapper
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.ByteArrayOutputStream

/**
 * Image loader implementation using the Coil library.
 *
 * Provides:
 * - Bitmap extraction from Coil request
 * - PNG compression
 * - Mutex protection for thread-safe operations
 *
 * Each call creates a new ImageLoader instance and shuts it down after the request completes.
 */
internal class CoilImageLoader(
    private val context: Context,
    private val imageLoaderErrorMapper: ThrowableToImageErrorMapper,
) : ImageBytesLoader {
    /**
     * One mutex per instance, so overlapping loadBytes calls run one at a time.
     */
    private val mutex = Mutex()

    /**
     * Loads image bytes from the given URL using Coil.
     *
     * Process:
     * 1. Acquires mutex for thread safety
     * 2. Creates fresh ImageLoader instance
     * 3. Makes the request
     * 4. Shuts down ImageLoader once the request completes
     * 5. Extracts bitmap from result drawable
     * 6. Compresses to PNG format
     *
     * @param url The image URL to load
     * @return Result containing PNG byte data or error details
     */
    override suspend fun loadBytes(url: String): Result<ByteArray> = mutex.withLock {
        // A new loader per call; it is shut down once the request completes, whatever the outcome.
        val imageLoader = ImageLoader(context)

        val request = ImageRequest
            .Builder(context)
            .data(url)
            .allowHardware(false)
            .build()

        // An ErrorResult is rethrown so its throwable goes through the error mapper like any other
        // failure.
        runSuspendCatching(
            block = {
                try {
                    when (val result = imageLoader.execute(request)) {
                        is SuccessResult -> result
                        is ErrorResult -> throw result.throwable
                    }
                } finally {
                    imageLoader.shutdown()
                }
            },
            transform = { imageLoaderErrorMapper.map(it) },
        ).map {
            // Throws ClassCastException if Coil returns a drawable that is not a BitmapDrawable;
            // this happens outside runSuspendCatching.
            val drawable = it.drawable as BitmapDrawable
            val baos = ByteArrayOutputStream()
            // Output is always PNG, whatever the source format, so the bytes are lossless but may
            // be larger than the download.
            drawable.bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            baos.toByteArray()
        }
    }
}
