/*
 * Expands the beacon URL template with watched seconds and the init flag, and returns null when
 * the parameters or their watched time are absent.
 */
package com.veltavo.adtech.freewheel.videoview.domain

import com.damnhandy.uri.template.UriTemplate
import com.veltavo.adtech.common.CreativeRef

internal fun buildBeaconUrl(params: BeaconUrlParameters?, urlTemplate: UriTemplate): CreativeRef? {
    // ct takes whole seconds by truncation, so 300.9 seconds becomes 300; a fresh template is made
    // from the template string so these values are never set on the shared instance.
    return params?.contentWatched?.let { contentWatched ->
        val encodedUrl = UriTemplate.fromTemplate(urlTemplate.template)
            .set(
                "ct",
                Integer.valueOf(contentWatched.toSeconds().toInt())
            )
            .set(
                "init",
                Integer.valueOf(params.init)
            )
            .expand()
        CreativeRef(encodedUrl)
    }
}
