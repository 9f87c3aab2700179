package com.veltavo.plus.user.me.domain.models.errors

/**
 * The open for extension file, enable to declare more errors in the project tree
 */
abstract class UserMeError : Exception() {
    /**
     * The error when unknown situation occurred
     */
    object Unknown : UserMeError()

    /**
     * The error when there was error that can't be described
     */
    data class Undefined(val throwable: Throwable) : UserMeError()
}
