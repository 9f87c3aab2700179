/*
 * Resolves a link by first passing it to the action handler, then matching it against the fixed
 * path "show".
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeepLinkResolver
import com.veltavo.plus.deeplink.DeepLinkTarget

class ActionDeepLinkResolver(
    private val httpScheme: String,
    private val deepLinkActionHandler: DeepLinkActionHandler
) : DeepLinkResolver {

    override fun resolve(uri: Uri): DeepLinkTarget? {
        deepLinkActionHandler.handle(uri)
        // Gives a target only when the URI scheme equals httpScheme and the locale-stripped path
        // is exactly /show. Otherwise it returns null, though the handler has already run.
        return DeepLinkUtils.createDeepLink(httpScheme, "show", uri.path ?: "", uri)
    }
}
