/*
 * Downloads a remote image with Coil and hands its bitmap to ImageDiskSaver, returning that
 * saver's Result; delete requests go straight to the same saver. loadImageUrl builds the URL, runs
 * a one-off ImageLoader, maps load errors through ThrowableToImageErrorMapper, and shuts the
 * loader down on both outcomes. The mutex serialises whole calls, so concurrent requests wait for
 * the one in progress.
 */
package com.veltavo.plus.image.data.loaders

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.veltavo.plus.common.network.transformers.runSuspendCatching
import com.veltavo.plus.image.data.loaders.mappers.ImageUrlBuilder
import com.veltavo.plus.image.data.loaders.mappers.ThrowableToImageErrorMapper
import com.veltavo.plus.image.data.models.ImageDeleteRequest
import com.veltavo.plus.image.data.models.ImagePersistRequest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CoilImageLoader2(
    private val context: Context,
    private val bitmapPersister: ImageDiskSaver,
    private val imageLoaderErrorMapper: ThrowableToImageErrorMapper,
    private val imageRequestOptimiser: ImageUrlBuilder
) : ImageStore {
    // Only one image is fetched and persisted at a time.
    private val mutex = Mutex()

    /**
     * Passes the request straight on to the saver's deleteImages.
     */
    override suspend fun saveImage(imageDeleteRequest: ImageDeleteRequest) = bitmapPersister.deleteImages(imageDeleteRequest)

    override suspend fun loadImageUrl(imagePersistRequest: ImagePersistRequest): Result<String> = mutex.withLock {
        val remoteUrl = imagePersistRequest.remoteUrl
        val isIcon = imagePersistRequest.isIcon
        val rootDirName = imagePersistRequest.rootDirName
        val subDirName = imagePersistRequest.subDirName

        // isIcon selects the PNG form of the URL here and is passed on again to the saver.
        val loadableUrl = imageRequestOptimiser.buildUrl(remoteUrl = remoteUrl, isPng = isIcon)
        // A loader of its own, as it is shut down below; the app-wide one stays up.
        val coilImageLoader = ImageLoader(context)
        // Hardware bitmaps are turned off so that the bitmap's pixels can be read when it is
        // saved.
        val imageRequest = ImageRequest.Builder(context).data(loadableUrl).allowHardware(false).build()

        val result = runSuspendCatching(
            {
                // An ErrorResult is rethrown so that runSuspendCatching's second lambda maps it
                // into the failure.
                when (val imageResult = coilImageLoader.execute(imageRequest)) {
                    is SuccessResult -> imageResult
                    is ErrorResult -> throw imageResult.throwable
                }
            },
            { imageLoaderErrorMapper.map(it) }
        )

        if (result.isSuccess) {
            // The loader is shut down before the bitmap is saved, and on failure as well.
            coilImageLoader.shutdown()
            val imageBitmap = (result.getOrThrow().drawable as BitmapDrawable).bitmap
            // The saver gets the original remoteUrl, not the built URL, and its Result becomes the
            // return value.
            bitmapPersister.saveBitmap(rootDirName, subDirName, remoteUrl, imageBitmap, isIcon)
        } else Result.failure<String>(result.exceptionOrNull()!!).also { coilImageLoader.shutdown() }
    }
}
