package com.veltavo.adtech.core.remotelogging

import com.veltavo.adtech.common.extensions.md5

/**
 * Identifiers go to the remote log only as MD5 digests, never in plain text.
 */
fun String.encodeAdvertisingId(): String = md5().orEmpty()

fun String.encodeEmail(): String = md5().orEmpty()

fun String.encodeUserId(): String = md5().orEmpty()
