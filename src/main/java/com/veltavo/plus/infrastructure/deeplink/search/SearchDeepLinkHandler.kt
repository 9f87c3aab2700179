/*
 * Accepts search deep-link intents and ignores them, leaving app state and navigation unchanged.
 */
package com.veltavo.plus.infrastructure.deeplink.search

import android.content.Intent
import com.veltavo.plus.infrastructure.deeplink.DeepLinkHandler

public class SearchDeepLinkHandler : DeepLinkHandler {
    override fun handleDeepLink(intent: Intent) {
        // No-op.
    }
}
