/*
 * Describes an image to persist: target directories, remote url and icon flag.
 */
package com.veltavo.plus.image.data.models

data class ImagePersistRequest(
    val rootDirName: String,
    val subDirName: String?,
    val remoteUrl: String,
    val isIcon: Boolean
)
