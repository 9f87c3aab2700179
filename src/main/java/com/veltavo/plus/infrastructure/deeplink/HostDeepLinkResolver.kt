/*
 * Builds a resolved route from host plus path for links whose scheme differs from httpScheme. When
 * seasons are enabled, it trims a season suffix and records the full path in DeepLinkState.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeepLinkResolver
import com.veltavo.plus.deeplink.DeepLinkRoute
import com.veltavo.plus.deeplink.DeepLinkTarget

class HostDeepLinkResolver(
    private val seasonEnabled: Boolean,
    private val httpScheme: String
) : DeepLinkResolver {

    override fun resolve(uri: Uri): DeepLinkTarget? {
        val host = DeepLinkUtils.normalizePath(uri.path ?: "")
        return if (host.isNotEmpty() && uri.scheme != httpScheme) {
            val path = when {
                // For example, /abc/season/2 is kept in lastPath and trimmed to /abc.
                seasonEnabled && host.contains("season") -> {
                    DeepLinkState.lastPath = host
                    host.substringBeforeLast("/season")
                }
                else -> host
            }
            DeepLinkRoute("/${uri.host + path}", "/${uri.host + path}", true)
        } else null
    }
}
