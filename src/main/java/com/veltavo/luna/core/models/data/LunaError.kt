/*
 * Groups HTTP failures into four data-class variants of one sealed DataException, so callers can
 * branch on them with an exhaustive when. Each variant repeats the base fields as overrides and
 * also keeps url and reasonCode itself, because the base takes those two only as constructor
 * parameters.
 */
package com.veltavo.luna.core.models.data

/**
 * message and throwable are passed on to DataException. The base stores httpStatusCode, sonicCode
 * and errorJson as open properties, which every variant overrides.
 */
sealed class LunaError(
    override val message: String?,
    open val throwable: Throwable?,
    open val httpStatusCode: Int,
    // url and reasonCode are only kept by the subclasses
    url: String?,
    open val sonicCode: String?,
    reasonCode: String?,
    open val errorJson: String?
) : DataException(message, throwable) {

    /**
     * Only this variant has defaults: a status of 401 and a null reasonCode and errorJson. It can
     * therefore be built from just message, throwable, url and sonicCode.
     */
    data class LunaUnauthenticatedError(
        override val message: String?,
        override val throwable: Throwable,
        override val httpStatusCode: Int = 401,
        val url: String?,
        override val sonicCode: String?,
        val reasonCode: String? = null,
        override val errorJson: String? = null,
    ) : LunaError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)

    data class LunaClientError(
        override val message: String?,
        override val throwable: Throwable,
        override val httpStatusCode: Int,
        val url: String?,
        override val sonicCode: String?,
        val reasonCode: String?,
        override val errorJson: String?,
    ) : LunaError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)

    data class LunaServerError(
        override val message: String?,
        override val throwable: Throwable,
        override val httpStatusCode: Int,
        val url: String?,
        override val sonicCode: String?,
        val reasonCode: String?,
        override val errorJson: String?,
    ) : LunaError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)

    data class LunaUnexpectedHttpError(
        override val message: String?,
        override val throwable: Throwable,
        override val httpStatusCode: Int,
        val url: String?,
        override val sonicCode: String?,
        val reasonCode: String?,
        override val errorJson: String?,
    ) : LunaError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)
}
