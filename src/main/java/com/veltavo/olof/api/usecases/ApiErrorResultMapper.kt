/*
 * Keeps only the ApiError cases from a stream of log-posting results and turns each into a
 * LaaSApiErrorEvent carrying the decoded error body, which may be null.
 */
package com.veltavo.olof.api.usecases

import com.veltavo.olof.api.ErrorStreamMapper
import com.veltavo.olof.api.LaaSApiErrorResponse
import com.veltavo.olof.api.PostLogsToApiUseCase
import com.veltavo.olof.system.LoggableEvent
import io.reactivex.Observable

internal class ApiErrorResultMapper : ErrorStreamMapper {
  public override fun mapErrors(upstream: Observable<PostLogsToApiUseCase.PostLogsToApiResult>):
      Observable<LoggableEvent<LaaSApiErrorResponse>> =
      upstream.ofType(PostLogsToApiUseCase.PostLogsToApiResult.ApiError::class.java)
          .map { apiError -> LaaSApiErrorEvent(apiError.errorBody) }
}
