/*
 * Copies the stored terms-of-use texts into a TermsOfUseEntity: the header and sub-header lines
 * plus visitor and privacy entries, each a text and URL pair.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.TermsOfUseStored
import com.veltavo.plus.config.data.persistence.entities.TermsOfUseEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class TitleEntityMapper : Mapper<TermsOfUseStored, TermsOfUseEntity> {
    override fun map(param: TermsOfUseStored): TermsOfUseEntity {
        // All six values pass through unchanged.
        return TermsOfUseEntity(
            headerLine = param.headerLine,
            subHeaderLine = param.subHeaderLine,
            visitorText = param.visitorText,
            visitorUrl = param.visitorUrl,
            privacyText = param.privacyText,
            privacyUrl = param.privacyUrl,
        )
    }
}
