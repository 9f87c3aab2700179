/*
 * Converts stored terms of use screen content into the domain TermsOfUse, copying the header, the
 * subheader, and the visitor and privacy text and URL pairs unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.TermsOfUseStored
import com.veltavo.plus.config.domain.models.TermsOfUse
import com.veltavo.plus.kotlin.mapper.Mapper

internal class TermsOfUseMapper : Mapper<TermsOfUseStored, TermsOfUse> {
    override fun map(param: TermsOfUseStored): TermsOfUse = TermsOfUse(
        headerLine = param.headerLine,
        subHeaderLine = param.subHeaderLine,
        visitorText = param.visitorText,
        visitorUrl = param.visitorUrl,
        privacyText = param.privacyText,
        privacyUrl = param.privacyUrl
    )
}
