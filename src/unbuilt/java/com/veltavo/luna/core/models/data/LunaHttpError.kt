/*
 * Models HTTP failures as a closed set of LunaError subtypes that carry the status code, URL,
 * sonicCode, reasonCode and raw errorJson beside the message and cause. Because the class is
 * sealed, a `when` over its four variants needs no else branch. Each variant re-declares every
 * field, so data-class equality and copy include them.
 */
package com.veltavo.luna.core.models.data

/**
 * Only message and throwable reach LunaError; the HTTP fields are open so the variants can
 * override them.
 */
sealed class LunaHttpError(
    override val message: String?,
    override val throwable: Throwable,
    open val httpStatusCode: Int,
    open val url: String?,
    open val sonicCode: String?,
    open val reasonCode: String?,
    open val errorJson: String?
) : LunaError(message, throwable) {

    /**
     * reasonCode and errorJson default to null, as they do in every sibling variant.
     */
    data class LunaClientError(
        override val message: String?,
        override val throwable: Throwable,
        override val httpStatusCode: Int,
        override val url: String?,
        override val sonicCode: String?,
        override val reasonCode: String? = null,
        override val errorJson: String? = null
    ) : LunaHttpError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)

    data class LunaServerError(
        override val message: String?,
        override val throwable: Throwable,
        override val httpStatusCode: Int,
        override val url: String?,
        override val sonicCode: String?,
        override val reasonCode: String? = null,
        override val errorJson: String? = null
    ) : LunaHttpError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)

    data class LunaUnexpectedHttpError(
        override val message: String?,
        override val throwable: Throwable,
        override val httpStatusCode: Int,
        override val url: String?,
        override val sonicCode: String?,
        override val reasonCode: String? = null,
        override val errorJson: String? = null
    ) : LunaHttpError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)

    /**
     * Only this variant defaults httpStatusCode, to 401; because url and sonicCode follow without
     * defaults, omitting it needs named arguments.
     */
    data class LunaUnauthenticatedError(
        override val message: String?,
        override val throwable: Throwable,
        override val httpStatusCode: Int = 401,
        override val url: String?,
        override val sonicCode: String?,
        override val reasonCode: String? = null,
        override val errorJson: String? = null
    ) : LunaHttpError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)
}
