/*
 * Yields the /home target only for links with an empty path whose URI string contains ://home.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri
import com.veltavo.plus.deeplink.DeepLinkResolver
import com.veltavo.plus.deeplink.DeepLinkTarget

class HomeDeepLinkResolver : DeepLinkResolver {

    override fun resolve(uri: Uri): DeepLinkTarget? =
        DeepLinkUtils.resolveFallback("home", uri.path ?: "", uri)
}
