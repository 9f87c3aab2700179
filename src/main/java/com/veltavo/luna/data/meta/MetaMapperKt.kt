/*
 * Converts SMeta to MetaData, turning a null site id or language tag into "".
 */
package com.veltavo.luna.data.meta

import com.veltavo.sonicclient.model.SMeta

internal fun SMeta.toSiteInfo() = MetaData(
    siteId = siteId ?: "",
    defaultLanguageTag = defaultLanguageTag ?: ""
)
