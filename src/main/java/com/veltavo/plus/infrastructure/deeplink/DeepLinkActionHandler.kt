/*
 * Reads the "action" query parameter of links handed over by resolvers.
 */
package com.veltavo.plus.infrastructure.deeplink

import android.net.Uri

class DeepLinkActionHandler {
    fun handle(uri: Uri) {
        uri.getQueryParameter("action")
    }

    companion object
}
