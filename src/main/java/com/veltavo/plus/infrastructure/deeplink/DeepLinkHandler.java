package com.veltavo.plus.infrastructure.deeplink;

import android.content.Intent;

/**
 * Handles deep links delivered by an intent.
 */
public interface DeepLinkHandler {
    void handleDeepLink(Intent intent);
}
