/*
 * Sends a list of dispatches to the log API as one JSON array and reduces the outcome to a
 * PostLogsToApiResult. A successful HTTP response becomes Success. Any other HTTP status becomes
 * ApiError, carrying a classified code and the decoded error body. Throwables from the request or
 * from the mapping become ClientError, so the returned Single does not end with an error from
 * those steps.
 */
package com.veltavo.olof.api.usecases

import com.veltavo.olof.api.LaaSApi
import com.veltavo.olof.api.LaaSApiErrorResponse
import com.veltavo.olof.api.LaaSResponseCode
import com.veltavo.olof.api.PostLogsToApiUseCase
import com.veltavo.olof.dispatcher.Dispatch
import io.reactivex.Scheduler
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class PostLogsUseCase(
    private val laaSApi: LaaSApi,
    private val getErrorResponse: (Response<ResponseBody?>) -> LaaSApiErrorResponse?,
    private val ioScheduler: Scheduler
) : PostLogsToApiUseCase {

  override fun List<Dispatch>.dispatchToApi(): Single<PostLogsToApiUseCase.PostLogsToApiResult> =
      this.joinPayloads()
          .let { payload -> laaSApi.postLog(payload) }
          .subscribeOn(ioScheduler)
          .map { response ->
            when {
              response.isSuccessful -> PostLogsToApiUseCase.PostLogsToApiResult.Success
              else ->
                  PostLogsToApiUseCase.PostLogsToApiResult.ApiError(
                      classifyResponse(response), getErrorResponse(response))
            }
          }
          .onErrorReturn { error ->
            PostLogsToApiUseCase.PostLogsToApiResult.ClientError(classifyError(error))
          }

  private fun List<Dispatch>.joinPayloads(): String =
      this.joinToString(separator = ",", prefix = "[", postfix = "]") {
        it.serializedGlobalEnvelope
      }

  /**
   * Only unknown-host and timeout failures count as lost connectivity; any other throwable,
   * including other IOExceptions, is UNKNOWN_CLIENT_ERROR.
   */
  private fun classifyError(error: Throwable?): LaaSResponseCode =
      when (error) {
        is UnknownHostException,
        is SocketTimeoutException -> LaaSResponseCode.NO_CONNECTION
        else -> LaaSResponseCode.UNKNOWN_CLIENT_ERROR
      }

  /**
   * Only called for unsuccessful responses; any status other than 400, 401, 413 or 429, such as
   * 403 or 500, becomes UNKNOWN_SERVER_ERROR.
   */
  private fun classifyResponse(response: Response<*>): LaaSResponseCode =
      when (response.code()) {
        HttpURLConnection.HTTP_BAD_REQUEST -> LaaSResponseCode.BAD_REQUEST
        HttpURLConnection.HTTP_UNAUTHORIZED -> LaaSResponseCode.UNAUTHORIZED
        HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> LaaSResponseCode.SIZE_LIMITED
        HTTP_TOO_MANY_REQUESTS -> LaaSResponseCode.RATE_LIMITED
        else -> LaaSResponseCode.UNKNOWN_SERVER_ERROR
      }

  private companion object {
    // `HttpURLConnection` doesn't include 429
    private const val HTTP_TOO_MANY_REQUESTS = 429
  }
}
