/*
 * Resolves a URL string into a ResolvedUrl, given the Activity that asks for it.
 */
package com.veltavo.videoplayer.common.utils.url;

import android.app.Activity;

public interface UrlResolver {
    ResolvedUrl resolve(String url, Activity activity);
}
