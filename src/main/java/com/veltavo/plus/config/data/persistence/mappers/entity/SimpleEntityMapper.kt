package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.config.data.persistence.entities.ErrorReportingEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps error reporting model class [ErrorReportingStored] to the entity class [ErrorReportingEntity].
 * This is a simple mapper of one to one properties
 */
internal class SimpleEntityMapper : Mapper<ErrorReportingStored, ErrorReportingEntity> {
    /**
     * Only minimumLogLevel is carried over; a new field on the stored model stays unpersisted
     * until it is added to this constructor call.
     */
    override fun map(param: ErrorReportingStored) = ErrorReportingEntity(
        minimumLogLevel = param.minimumLogLevel
    )
}
