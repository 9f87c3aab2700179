package com.veltavo.olof.api

import com.veltavo.olof.dispatcher.Dispatch
import io.reactivex.Single

/**
 * Posts logs to the API service to be ingested into the logging system
 */
internal interface PostLogsToApiUseCase {
    /**
     * Post a list of logs
     * Returns [PostLogsToApiResult] indicating the status of the request.
     * Any exceptions or API errors will be returned within [PostLogsToApiResult]
     */
    fun List<Dispatch>.dispatchToApi(): Single<PostLogsToApiResult>

    /**
     * Result ready for consumption in a reactive stream
     * Used to dispatch error system logs
     */
    sealed class PostLogsToApiResult {
        // Every outcome carries a response code, so callers can read it without checking the
        // subtype.
        abstract val result: LaaSResponseCode
        object Success : PostLogsToApiResult() {
            /**
             * Success always maps to SUCCESS and holds no extra data, so one shared instance
             * serves every call.
             */
            override val result = LaaSResponseCode.SUCCESS
        }
        data class ClientError(override val result: LaaSResponseCode): PostLogsToApiResult()
        // errorBody is nullable because the API may return an error with no body that can be
        // parsed.
        data class ApiError(override val result: LaaSResponseCode, val errorBody: LaaSApiErrorResponse?): PostLogsToApiResult()
    }
}
