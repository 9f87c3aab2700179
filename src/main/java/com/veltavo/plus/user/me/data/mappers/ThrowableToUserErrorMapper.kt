/*
 * Maps any Throwable to a UserMeError: an UserMeError.Unknown is returned as is, and anything
 * else, including other UserMeError kinds, is wrapped in Undefined.
 */
package com.veltavo.plus.user.me.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.me.domain.models.errors.UserMeError

class ThrowableToUserErrorMapper : Mapper<Throwable, UserMeError> {
    override fun map(param: Throwable): UserMeError {
        return if (param is UserMeError.Unknown) param else UserMeError.Undefined(param)
    }
}
