/*
 * Writes bitmaps into a directory resolved through CacheFileManager and returns the absolute path
 * of the written file; it also deletes such directories. saveBitmap picks a hashed name and a PNG
 * or JPEG format, then runs compressAndSave inside runSuspendCatching, so any failure returns as a
 * failed Result built by ThrowableToImageErrorMapper. deleteImages has no such wrapper, so its
 * exceptions reach the caller.
 */
package com.veltavo.plus.image.data.loaders

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import com.veltavo.plus.common.network.transformers.runSuspendCatching
import com.veltavo.plus.image.data.loaders.mappers.ImageFileNameDigester
import com.veltavo.plus.image.data.loaders.mappers.ThrowableToImageErrorMapper
import com.veltavo.plus.image.data.models.ImageDeleteRequest

/**
 * Saves images to and deletes them from the private file system.
 */
internal class ImageDiskSaver(
    private val privateFileSystemDataSource: CacheFileManager,
    private val imageLoaderErrorMapper: ThrowableToImageErrorMapper,
    private val fileNameGenerator: ImageFileNameDigester,
) {

    /**
     * Saves bitmap to disk under a generated file name.
     */
    suspend fun saveBitmap(
        directory: String,
        imageUrl: String?,
        fileName: String,
        bitmap: Bitmap,
        forcePng: Boolean,
    ): Result<String> {
        // forcePng drives both the hashed name and the compress format, so the name and the
        // encoding come from the same flag.
        val hashedFileName = fileNameGenerator.hashFileName(fileName, forcePng)
        val format = if (forcePng) pngCompressFormat else jpegCompressFormat

        return runSuspendCatching(
            block = {
                compressAndSave(
                    directory = directory,
                    imageUrl = imageUrl,
                    fileName = hashedFileName,
                    bitmap = bitmap,
                    format = format,
                )
            },
            transform = { imageLoaderErrorMapper.map(it) },
        )
    }

    /**
     * Deletes cached images from disk.
     */
    suspend fun deleteImages(request: ImageDeleteRequest) {
        // Builds the directory from request.rootDirName and request.subDirName before deleting its
        // contents recursively.
        val directory = privateFileSystemDataSource.findOrCreateFile(request.rootDirName, request.subDirName)
        privateFileSystemDataSource.deleteRecursively(directory)
    }

    private suspend fun compressAndSave(
        directory: String,
        imageUrl: String?,
        fileName: String,
        bitmap: Bitmap,
        format: CompressFormat,
    ): String {
        // The image URL serves as the subdirectory under directory, so images from one URL share a
        // folder.
        val imageFileDir = privateFileSystemDataSource.findOrCreateFile(
            rootDirectoryName = directory,
            subDirectoryName = imageUrl,
        )

        // The directory must exist before openOutputStream creates a file inside it.
        privateFileSystemDataSource.ensureDirectory(imageFileDir)

        val imageFileOutputStream = privateFileSystemDataSource.openOutputStream(imageFileDir, fileName)
        // closeStream runs in finally so the stream is released even if compress throws; that
        // exception then reaches runSuspendCatching.
        try {
            // Android ignores the quality argument for PNG, so 100 matters only for JPEG.
            bitmap.compress(format, 100, imageFileOutputStream)
        } finally {
            privateFileSystemDataSource.closeStream(imageFileOutputStream)
        }

        // The returned path is the directory's absolute path, a slash, and the hashed file name.
        return "${imageFileDir.absolutePath}/$fileName"
    }

    private companion object {
        private val pngCompressFormat: CompressFormat = CompressFormat.PNG
        private val jpegCompressFormat: CompressFormat = CompressFormat.JPEG
    }
}
