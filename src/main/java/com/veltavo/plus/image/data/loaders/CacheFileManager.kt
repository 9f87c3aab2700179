/*
 * Maps directory names onto the app's private storage and handles files there. findOrCreateFile
 * resolves a root directory plus an optional child path, ensureDirectory creates a path on disk,
 * and output streams are opened and closed for writing.
 */
package com.veltavo.plus.image.data.loaders

import android.content.Context
import java.io.File
import java.io.FileOutputStream

internal class CacheFileManager(private val context: Context) {

    /**
     * Returns rootDir/subDirectoryName when a sub name is given, and the root itself when it is
     * null. getDir creates the root, but the child is only resolved, so callers run
     * ensureDirectory before writing.
     */
    suspend fun findOrCreateFile(
        rootDirectoryName: String,
        subDirectoryName: String?
    ): File {
        val rootDir = getDirectory(rootDirectoryName)
        // The leading slash does no harm: File(parent, child) still resolves the child under the
        // parent, so a root and "a" give root/a.
        val subFilePath = "/$subDirectoryName"

        val fileRelatedToModel = subDirectoryName?.let { resolveChild(rootDir, subFilePath) }
        return fileRelatedToModel ?: rootDir
    }

    suspend fun getDirectory(directoryName: String): File = context.getDir(directoryName, Context.MODE_PRIVATE)

    private fun resolveChild(coiledRootFile: File, pathToFile: String): File =
        File(coiledRootFile, pathToFile)

    // Deletes the contents of a directory, nested directories included, and then the directory itself; non-directories are left alone.
    suspend fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            // Nested directories are emptied first so that the parent delete can succeed.
            fileOrDirectory.listFiles()?.forEach { child ->
                if (child.isDirectory) deleteRecursively(child) else child.delete()
            }
            fileOrDirectory.delete()
        }
    }

    suspend fun ensureDirectory(directory: File) {
        if (!directory.exists()) directory.mkdirs()
    }

    fun openOutputStream(directory: File, fileName: String): FileOutputStream =
        FileOutputStream(File(directory, fileName))

    fun closeStream(fos: FileOutputStream) {
        // Buffered bytes are flushed before the stream is closed.
        fos.flush()
        fos.close()
    }
}
