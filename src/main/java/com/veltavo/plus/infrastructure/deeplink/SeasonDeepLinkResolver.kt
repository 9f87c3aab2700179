/*
 * Resolves httpScheme links to their own locale-stripped path. When seasons are enabled, it drops
 * a trailing season segment.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeepLinkResolver
import com.veltavo.plus.deeplink.DeepLinkRoute
import com.veltavo.plus.deeplink.DeepLinkTarget

class SeasonDeepLinkResolver(
    private val seasonEnabled: Boolean,
    private val httpScheme: String
) : DeepLinkResolver {

    override fun resolve(uri: Uri): DeepLinkTarget? {
        var path = DeepLinkUtils.normalizePath(uri.path ?: "")
        // The full path is stored before trimming and before the scheme check, so even rejected
        // links overwrite lastPath. For example, /show/x/season/3 becomes /show/x.
        if (seasonEnabled && path.contains("season")) {
            DeepLinkState.lastPath = path
            path = path.substringBeforeLast("/season")
        }
        return if (uri.scheme == httpScheme && path.isNotEmpty()) {
            DeepLinkRoute(path, path, true)
        } else null
    }
}
