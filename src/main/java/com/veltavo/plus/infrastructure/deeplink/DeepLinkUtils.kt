/*
 * Matches link URIs against an expected scheme and path, and builds unresolved DeepLinkRoute
 * targets. The public entry points delegate to private matchers, and path comparisons first drop a
 * two-letter locale segment.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeepLinkRoute
import com.veltavo.plus.deeplink.DeepLinkTarget

object DeepLinkUtils {

    fun createDeepLink(
        scheme: String,
        path: String,
        fullPath: String,
        uri: Uri
    ): DeepLinkTarget? = matchDeepLink(scheme, path, fullPath, uri)

    fun resolveFallback(
        scheme: String,
        path: String,
        uri: Uri
    ): DeepLinkTarget? = matchSchemeFallback(scheme, path, uri)

    fun normalizePath(raw: String): String = stripLocalePrefix(raw)

    private fun matchDeepLink(
        scheme: String,
        path: String,
        fullPath: String,
        uri: Uri
    ): DeepLinkTarget? = if (scheme != uri.scheme || "/$path" != stripLocalePrefix(fullPath)) {
        null
    } else {
        DeepLinkRoute("/$path", path, false)
    }

    private fun matchSchemeFallback(scheme: String, path: String, uri: Uri): DeepLinkTarget? = when {
        path.isEmpty() && uri.toString().contains("://$scheme") -> DeepLinkRoute("/$scheme", scheme, false)
        else -> null
    }

    private fun stripLocalePrefix(raw: String): String = when {
        // Any path whose fourth character is a slash loses its first segment, so /en/show becomes
        // /show and /tv/x becomes /x. /en alone stays as it is.
        raw.length > 3 && raw[3] == '/' -> raw.substring(3)
        else -> raw
    }
}
