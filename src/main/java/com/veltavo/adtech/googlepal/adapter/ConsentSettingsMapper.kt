/*
 * Converts OneTrust metadata to PAL consent settings, allowing storage only when the advertising
 * value is true; null metadata denies storage.
 */
package com.veltavo.adtech.googlepal.adapter

import com.veltavo.adtech.core.models.OneTrustMetadata
import com.google.ads.interactivemedia.pal.ConsentSettings

internal fun OneTrustMetadata?.toConsentSettings(): ConsentSettings =
    ConsentSettings
        .builder()
        .allowStorage(
            this?.advertising ?: false,
        ).build()
