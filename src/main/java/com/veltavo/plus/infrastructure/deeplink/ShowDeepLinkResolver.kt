/*
 * Passes every link to the action handler. It then yields the /show target only for empty-path
 * links whose URI contains ://show.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeepLinkResolver
import com.veltavo.plus.deeplink.DeepLinkTarget

class ShowDeepLinkResolver(
    private val deepLinkActionHandler: DeepLinkActionHandler
) : DeepLinkResolver {

    override fun resolve(uri: Uri): DeepLinkTarget? {
        deepLinkActionHandler.handle(uri)
        return DeepLinkUtils.resolveFallback("show", uri.path ?: "", uri)
    }
}
