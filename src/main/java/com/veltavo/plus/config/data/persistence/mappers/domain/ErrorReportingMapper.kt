/*
 * Converts stored error reporting settings into the domain ErrorReporting; the only value carried
 * over is the minimum log level.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.data.model.ErrorReporting
import com.veltavo.plus.kotlin.mapper.Mapper

public class ErrorReportingMapper : Mapper<ErrorReportingStored, ErrorReporting> {
    override fun map(param: ErrorReportingStored): ErrorReporting {
        return ErrorReporting(param.minimumLogLevel)
    }
}
