package com.veltavo.plus.image.data.loaders

import android.content.Context
import java.io.File
import java.io.FileOutputStream

internal class CacheFileManager(private val context: Context) {

    suspend fun findOrCreateFile(
        rootDirectoryName: String,
        subDirectoryName: String?
    ): File {
        val rootDir = getDirectory(rootDirectoryName)
        val subFilePath = "/$subDirectoryName"

        // A null sub-directory name yields the root directory itself; otherwise the child path is
        // built under the root without being created.
        val fileRelatedToModel = subDirectoryName?.let { resolveChild(rootDir, subFilePath) }
        return fileRelatedToModel ?: rootDir
    }

    suspend fun getDirectory(directoryName: String): File = context.getDir(directoryName, Context.MODE_PRIVATE)

    private fun resolveChild(coiledRootFile: File, pathToFile: String): File =
        File(coiledRootFile, pathToFile)

    // Deletes the direct children of a directory and then the directory itself; non-directories are left alone.
    suspend fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            // Only direct children are deleted, so a non-empty nested directory stays and the
            // parent delete then fails.
            fileOrDirectory.listFiles()?.forEach { child ->
                child.delete()
            }
            fileOrDirectory.delete()
        }
    }

    suspend fun ensureDirectory(directory: File) {
        // mkdirs also creates missing parent directories; an existing directory is left as it is.
        if (!directory.exists()) directory.mkdirs()
    }

    fun openOutputStream(directory: File, fileName: String): FileOutputStream =
        FileOutputStream(File(directory, fileName))

    /**
     * Flushes before closing so buffered bytes are written out.
     */
    fun closeStream(fos: FileOutputStream) {
        fos.flush()
        fos.close()
    }
}
