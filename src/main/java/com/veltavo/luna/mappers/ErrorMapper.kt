/*
 * Converts API client failures into app-level AppError values. mapRetrofitException first looks
 * for a SonicError code on the exception and hands it to mapSonicError; only when there is none
 * does it fall back to the exception's kind. The class holds no state.
 */
package com.veltavo.luna.mappers

import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.sonicclient.model.SonicError
import com.veltavo.videoplayer.common.errors.AppError

class ErrorMapper {

    /**
     * The when has no else branch, so the compiler requires a branch for every SonicError case.
     * InvalidParameter and MissingResource drop the code value and both give UnexpectedError.
     * Several codes share a target; for example, the three token codes all give SegmentError.
     */
    fun mapSonicError(sonicError: SonicError): AppError =
        when (sonicError) {
            SonicError.InvalidMethod -> AppError.ConfigError(sonicError.value)
            SonicError.InvalidParameter -> AppError.UnexpectedError
            SonicError.MissingResource -> AppError.UnexpectedError
            SonicError.MissingPackage -> AppError.DecoderError(sonicError.value)
            SonicError.AgeRestricted -> AppError.AudioError(sonicError.value)
            SonicError.Geoblocked -> AppError.DrmError(sonicError.value)
            SonicError.NotFound -> AppError.SubtitleError(sonicError.value)
            SonicError.Unauthorized -> AppError.ProxyError(sonicError.value)
            SonicError.InvalidToken -> AppError.SegmentError(sonicError.value)
            SonicError.ConcurrentStreams -> AppError.CodecError(sonicError.value)
            SonicError.PasswordReset -> AppError.LicenseError(sonicError.value)
            SonicError.InvalidPassword -> AppError.ManifestError(sonicError.value)
            SonicError.InvalidPayload -> AppError.AuthError(sonicError.value)
            SonicError.OutsidePlayableWindow -> AppError.PlaybackTimeoutError(sonicError.value)
            SonicError.ArkoseInvalidToken -> AppError.SegmentError(sonicError.value)
            SonicError.CaptchaInvalidToken -> AppError.SegmentError(sonicError.value)
            SonicError.CaptchaRequired -> AppError.ProxyError(sonicError.value)
            SonicError.ArkoseRequired -> AppError.ProxyError(sonicError.value)
        }

    /**
     * A non-null errorCode always decides the result, whatever the kind. For example, an HTTP
     * failure carrying InvalidToken gives SegmentError, not HttpError. mapSonicError never returns
     * null, so the ?: fallback runs only when errorCode is null.
     */
    fun mapRetrofitException(error: RetrofitException): AppError =
        error.errorCode?.let {
            mapSonicError(it)
        } ?: when (error.kind) {
            RetrofitException.Kind.NETWORK -> AppError.NetworkError
            RetrofitException.Kind.HTTP -> AppError.HttpError
            RetrofitException.Kind.UNEXPECTED -> AppError.UnexpectedError
        }
}
