/*
 * Classifies failures in profile operations by exception type. A SQLException becomes
 * UnknownFailure, and any other throwable, whatever its type, becomes NetworkFailure. Each result
 * wraps the original throwable.
 */
package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.models.ProfileException
import com.veltavo.plus.kotlin.mapper.Mapper
import java.sql.SQLException

/**
 * Mapper to convert [Throwable] to [ProfileException]'s
 * */
internal class ThrowableToProfileErrorMapper : Mapper<Throwable, ProfileException> {
    override fun map(param: Throwable): ProfileException = when (param) {
        is SQLException -> ProfileException.UnknownFailure(param)
        else -> ProfileException.NetworkFailure(param)
    }
}
