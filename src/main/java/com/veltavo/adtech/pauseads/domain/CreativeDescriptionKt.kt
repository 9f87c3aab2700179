/*
 * Formats a pause ad's creative, ad ID, creative ID and metadata into one string of bracketed
 * fields separated by pipes.
 */
package com.veltavo.adtech.pauseads.domain

import com.veltavo.adtech.core.models.ads.PauseAd

internal fun PauseAd.describe() = "Creative URL [$creative] | Ad ID [$adId] | " +
        "Creative ID [$creativeId] | FW Parameters [$metadata]"
