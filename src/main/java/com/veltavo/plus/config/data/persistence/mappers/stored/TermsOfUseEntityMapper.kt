/*
 * Converts a persisted TermsOfUseEntity into TermsOfUseStored. It copies the header line, the
 * sub-header line, and the visitor and privacy texts and URLs one to one.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.TermsOfUseStored
import com.veltavo.plus.config.data.persistence.entities.TermsOfUseEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class TermsOfUseEntityMapper : Mapper<TermsOfUseEntity, TermsOfUseStored> {
    override fun map(entity: TermsOfUseEntity): TermsOfUseStored {
        // Named arguments keep each text and URL tied to the field of the same name, so no value
        // can land in the wrong field by position.
        return TermsOfUseStored(
            headerLine = entity.headerLine,
            visitorUrl = entity.visitorUrl,
            privacyUrl = entity.privacyUrl,
            visitorText = entity.visitorText,
            privacyText = entity.privacyText,
            subHeaderLine = entity.subHeaderLine
        )
    }
}
