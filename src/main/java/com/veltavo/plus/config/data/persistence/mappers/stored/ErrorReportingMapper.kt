/*
 * Converts the ErrorReporting data model into ErrorReportingStored by copying minimumLogLevel as
 * is, the same single-field copy done for the persisted entity.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.data.model.ErrorReporting
import com.veltavo.plus.kotlin.mapper.Mapper

class ErrorReportingMapper : Mapper<ErrorReporting, ErrorReportingStored> {
    override fun map(param: ErrorReporting): ErrorReportingStored = ErrorReportingStored(
        minimumLogLevel = param.minimumLogLevel
    )
}
