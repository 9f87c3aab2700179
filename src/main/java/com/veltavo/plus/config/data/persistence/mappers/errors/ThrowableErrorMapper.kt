/*
 * Turns any Throwable into a DomainError: a DomainError.Unknown is returned as is, and anything
 * else is wrapped in DomainError.Undefined.
 */
package com.veltavo.plus.config.data.persistence.mappers.errors

import com.veltavo.plus.config.domain.models.errors.DomainError
import com.veltavo.plus.kotlin.mapper.Mapper

class ThrowableErrorMapper : Mapper<Throwable, DomainError> {
    override fun map(input: Throwable): DomainError {
        return input as? DomainError.Unknown ?: DomainError.Undefined(throwable = input)
    }
}
