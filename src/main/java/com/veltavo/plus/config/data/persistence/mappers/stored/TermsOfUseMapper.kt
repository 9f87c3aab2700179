/*
 * Builds TermsOfUseStored from the domain TermsOfUse model with the same six values, in the same
 * order, as TermsOfUseEntityMapper. Both sources therefore give the same stored shape.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.TermsOfUseStored
import com.veltavo.plus.config.domain.models.TermsOfUse
import com.veltavo.plus.kotlin.mapper.Mapper

class TermsOfUseMapper : Mapper<TermsOfUse, TermsOfUseStored> {
    override fun map(model: TermsOfUse): TermsOfUseStored {
        return TermsOfUseStored(
            headerLine = model.headerLine,
            visitorUrl = model.visitorUrl,
            privacyUrl = model.privacyUrl,
            visitorText = model.visitorText,
            privacyText = model.privacyText,
            subHeaderLine = model.subHeaderLine
        )
    }
}
