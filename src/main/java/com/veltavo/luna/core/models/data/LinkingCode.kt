/*
 * Copies a linking code and its target URL out of an SLinkingCode into mutable, nullable fields.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SLinkingCode

data class LinkingCode(var linkingCode: String?,
                         var targetUrl: String?) {

    companion object {
        /**
         * Null input gives null; otherwise both fields are copied unchanged.
         */
        fun from(sLinkingCode: SLinkingCode?) = if (sLinkingCode != null) LinkingCode(
                sLinkingCode.linkingCode,
                sLinkingCode.targetUrl
        ) else null
    }
}
