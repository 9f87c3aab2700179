/*
 * Converts an ErrorReportingEntity into ErrorReportingStored, carrying over only minimumLogLevel.
 * The mapper keeps no state and passes the value through without validation.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.config.data.persistence.entities.ErrorReportingEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class ErrorReportingEntityMapper : Mapper<ErrorReportingEntity, ErrorReportingStored> {
    override fun map(param: ErrorReportingEntity): ErrorReportingStored = ErrorReportingStored(
        minimumLogLevel = param.minimumLogLevel
    )
}
