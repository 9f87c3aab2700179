/*
 * Points to one linear ad in its ad break and carries two separate index values.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd

interface AdEvent {
    val index: Int

    val ad: LinearAd

    val adBreak: AdBreak

    val adIndex: Int
}
