/*
 * Contract that turns an Android Uri into a DeepLinkTarget.
 */
package com.veltavo.plus.deeplink;

import android.net.Uri;

public interface DeepLinkResolver {
    DeepLinkTarget resolve(Uri uri);
}
