/*
 * Normalizes any failure into a DataException. Existing DataExceptions pass through untouched,
 * Retrofit failures are split by kind and then by HTTP status, plain I/O failures become network
 * errors, and anything else becomes an unexpected error, each keeping the original throwable as
 * its cause.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.DataException
import com.veltavo.luna.core.models.data.LunaError.LunaClientError as ClientError
import com.veltavo.luna.core.models.data.LunaError.LunaServerError as ServerError
import com.veltavo.luna.core.models.data.LunaError.LunaUnauthenticatedError as UnauthenticatedError
import com.veltavo.luna.core.models.data.LunaError.LunaUnexpectedHttpError as UnexpectedHttpError
import com.veltavo.luna.core.models.data.LunaNetworkError as NetworkError
import com.veltavo.luna.core.models.data.LunaUnexpectedError as UnexpectedError
import com.veltavo.sonicclient.model.RetrofitException
import java.io.IOException
import java.net.HttpURLConnection

class ThrowableMapper {

    /**
     * Branches are tried top to bottom, so a throwable that matches several types takes the first
     * match.
     */
    fun map(throwable: Throwable): DataException = when (throwable) {
        is DataException -> throwable
        is RetrofitException -> mapRetrofitException(throwable)
        is IOException -> NetworkError(throwable.message, throwable)
        else -> UnexpectedError(throwable.message, throwable)
    }

    private fun mapRetrofitException(e: RetrofitException): DataException = when (e.kind) {
        // A null status matches no branch and falls to else, where it is recorded as 0; statuses
        // such as 302 or 600 also land there.
        RetrofitException.Kind.HTTP -> when (e.httpStatusCode) {
            // 401 is the only HTTP branch that does not record the status code.
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                UnauthenticatedError(
                    e.message,
                    e,
                    url = e.url,
                    sonicCode = e.sonicCode,
                    reasonCode = e.reasonCode,
                    errorJson = e.errorJson
                )
            }
            // 400 is listed separately because the range starts at 402, leaving 401 to the branch
            // above; for example, 404 becomes a ClientError with httpStatusCode 404.
            HttpURLConnection.HTTP_BAD_REQUEST,
            in 402..499 -> {
                ClientError(
                    e.message,
                    e,
                    httpStatusCode = e.httpStatusCode ?: 0,
                    url = e.url,
                    sonicCode = e.sonicCode,
                    reasonCode = e.reasonCode,
                    errorJson = e.errorJson
                )
            }
            in 500..599 -> {
                ServerError(
                    e.message,
                    e,
                    httpStatusCode = e.httpStatusCode ?: 0,
                    url = e.url,
                    sonicCode = e.sonicCode,
                    reasonCode = e.reasonCode,
                    errorJson = e.errorJson
                )
            }
            else -> {
                UnexpectedHttpError(
                    e.message,
                    e,
                    httpStatusCode = e.httpStatusCode ?: 0,
                    url = e.url,
                    sonicCode = e.sonicCode,
                    reasonCode = e.reasonCode,
                    errorJson = e.errorJson
                )
            }
        }

        // The cause is kept only when it is an IOException; any other cause is dropped and passed
        // as null.
        RetrofitException.Kind.NETWORK -> NetworkError(e.message, e.exception as? IOException)

        RetrofitException.Kind.UNEXPECTED -> UnexpectedError(e.message, e.exception)
    }
}
