/*
 * Holds the root directory and optional subdirectory of images to delete.
 */
package com.veltavo.plus.image.data.models

data class ImageDeleteRequest(val rootDirName: String, val subDirName: String?)
