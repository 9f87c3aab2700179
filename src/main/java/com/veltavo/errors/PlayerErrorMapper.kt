/*
 * Translates playback failures into PlayerError values in three ways: resolver errors by HTTP
 * status and AppError type, player VideoError events by examining the PlaybackException cause, and
 * VideoError events into a one-line text description. Cause mapping dispatches by exception class
 * to dedicated crypto, DRM session and codec mappers, and searches stack-trace text for codec and
 * GAI failures. When the cause yields only a catch-all result, the PlaybackException error code is
 * looked up in a code table that returns the cause-based result for unknown codes. None of the
 * mapper objects keeps mutable state.
 */
package com.veltavo.errors

import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.os.Build
import android.system.ErrnoException
import com.veltavo.drm.DrmHttpException
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.errors.AppError
import com.veltavo.videoplayer.common.errors.StreamOverMobileNetworkNotAllowedException
import com.veltavo.videoplayer.common.providers.ProviderResult
import com.veltavo.videoplayer.common.utils.MediaCodecErrors
import com.veltavo.videoplayer.common.utils.MediaDrmErrorStrings
import com.veltavo.videoplayer.common.utils.PlayerError
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException

/**
 * Public entry points are function-typed values backed by stateless objects, so callers invoke
 * them like plain functions, e.g. videoErrorMapper(event).
 */
val resolverErrorMapper: (error: ProviderResult.ProviderError) -> PlayerError = ResolverErrorMapper
val videoErrorMapper: (videoError: PlayerEvent2.VideoError) -> PlayerError = VideoErrorMapper
val videoErrorDescriber: (videoError: PlayerEvent2.VideoError) -> String = VideoErrorDescriber

/**
 * These internal mappers are used only by ThrowableErrorMapper and VideoErrorMapper; the
 * error-code mapper is a bound reference to ErrorCodeMapper.mapErrorCode.
 */
private val throwableErrorMapper: (throwable: Throwable?) -> PlayerError = ThrowableErrorMapper
private val cryptoErrorMapper: (cryptoError: MediaCodec.CryptoException?) -> PlayerError = CryptoErrorMapper
private val drmErrorMapper: (drmError: DrmSession.DrmSessionException?) -> PlayerError = DrmErrorMapper
private val errorCodeMapper: (errorCode: Int, fallbackErrorType: PlayerError) -> PlayerError = ErrorCodeMapper::mapErrorCode

/**
 * True only for status 403 together with a DecoderError, ProxyError or SegmentError; a null
 * status, a null AppError or any other AppError gives false, e.g. 403 with a DrmError is false.
 */
private fun isForbiddenRequest(errorCode: Int?, apiErrorCode: AppError?): Boolean =
    errorCode?.let {
        it == 403 &&
            (apiErrorCode != null &&
                (apiErrorCode is AppError.DecoderError || apiErrorCode is AppError.ProxyError || apiErrorCode is AppError.SegmentError))
    } ?: false

/**
 * Scans MediaCodecErrors.errors in list order and returns the code of the first entry whose
 * errorReason occurs anywhere in the full stack trace text, which includes nested causes. List
 * order therefore decides overlapping matches, and no match gives DrmUnknownError.
 */
fun mapCodecException(error: MediaCodec.CodecException): PlayerError =
    MediaCodecErrors.errors.firstOrNull { errorInfo ->
        error.stackTraceToString().contains(errorInfo.errorReason)
    }?.let { errorInfo ->
        PlayerError.MediaCodecPlayerError.MediaCodec(errorInfo.errorCode)
    } ?: PlayerError.MediaCodecPlayerError.DrmUnknownError

/**
 * Fallback for RuntimeExceptions not caught by an earlier branch. The text GaiException anywhere
 * in the stack trace, causes included, is treated as the network being unavailable; anything else
 * becomes CodecSecurityError, which VideoErrorMapper later refines by error code.
 */
private fun mapGaiAwareRuntimeException(runtimeException: RuntimeException): PlayerError =
    if (runtimeException.stackTraceToString().contains("GaiException")) {
        PlayerError.NetworkPlayerError.NetworkUnavailableError
    } else {
        PlayerError.MediaCodecPlayerError.CodecSecurityError
    }

/**
 * Looks one and two levels down the cause chain, so a timeout or unknown host wrapped once inside
 * the session cause still counts; a null error or null cause gives false.
 */
private fun hasNetworkTimeoutCause(error: DrmSession.DrmSessionException?) =
    error?.cause?.let { cause ->
        cause is SocketTimeoutException || cause.cause is SocketTimeoutException ||
            cause is UnknownHostException || cause.cause is UnknownHostException
    } ?: false

/**
 * Only the direct cause is tested here; DrmErrorMapper reads the HTTP detail one level deeper.
 */
private fun hasDrmCallbackCause(error: DrmSession.DrmSessionException?) =
    error?.cause is MediaDrmCallbackException

private object ResolverErrorMapper : (ProviderResult.ProviderError) -> PlayerError {
    /**
     * Branches are tried top to bottom; a null apiErrorCode with a throwable that does not match
     * ends in AuthorizationError.
     */
    override fun invoke(resolverError: ProviderResult.ProviderError): PlayerError =
        resolverError.apiErrorCode.let { apiErrorCode ->
            when {
                // Checked first, so a forbidden status wins over any AppError type match below.
                isForbiddenRequest(
                    errorCode = resolverError.status,
                    apiErrorCode = resolverError.apiErrorCode
                ) -> PlayerError.GeneralPlayerError.UnspecifiedError
                // Depends on the throwable rather than the API error code, and is tested before
                // the AppError branches.
                resolverError.throwable is StreamOverMobileNetworkNotAllowedException -> PlayerError.OtherPlayerError.OtherUnspecifiedError
                apiErrorCode is AppError.DrmError -> PlayerError.GeneralPlayerError.UnsupportedOperationError
                apiErrorCode is AppError.SubtitleError -> PlayerError.GeneralPlayerError.ConnectionTimeoutError
                apiErrorCode is AppError.PlaybackTimeoutError -> PlayerError.GeneralPlayerError.UnknownPlaybackError
                apiErrorCode is AppError.CodecError -> PlayerError.GeneralPlayerError.InitializationError
                else -> PlayerError.GeneralPlayerError.AuthorizationError
            }
        }
}

private object CryptoErrorMapper : (MediaCodec.CryptoException?) -> PlayerError {
    /**
     * A null exception, or any error code outside 1 to 9, yields LicenseUnknownError.
     */
    override fun invoke(cryptoError: MediaCodec.CryptoException?): PlayerError =
        when (cryptoError?.errorCode) {
            1 -> PlayerError.HttpLicensePlayerError.LicenseRequestError
            2 -> PlayerError.HttpLicensePlayerError.LicenseResponseError
            3 -> PlayerError.HttpLicensePlayerError.LicenseOfflineError
            4 -> PlayerError.HttpLicensePlayerError.LicenseStorageError
            5 -> PlayerError.HttpLicensePlayerError.LicenseServerError
            6 -> PlayerError.HttpLicensePlayerError.LicenseRenewalError
            7 -> PlayerError.HttpLicensePlayerError.LicenseHashError
            8 -> PlayerError.HttpLicensePlayerError.LicenseSecureStopError
            9 -> PlayerError.HttpLicensePlayerError.LicenseProvisionError
            else -> PlayerError.HttpLicensePlayerError.LicenseUnknownError
        }
}

private object DrmErrorMapper : (DrmSession.DrmSessionException?) -> PlayerError {
    /**
     * Example: a MediaDrmCallbackException wrapping a DrmHttpException with status 401 gives
     * HttpLicense(43401); if the inner cause is not a DrmHttpException, the result is
     * HttpLicense(40019).
     */
    override fun invoke(drmError: DrmSession.DrmSessionException?): PlayerError =
        when {
            // Network failures are tested first, so a timeout wrapped in the session error is not
            // reported as a DRM state problem.
            hasNetworkTimeoutCause(error = drmError) -> PlayerError.HttpLicensePlayerError.LicenseNetworkError
            // diagnosticInfo is compared by string equality against the known MediaDrmErrorStrings
            // values; an unmatched string and a null diagnosticInfo both end in
            // LicenseUnknownError.
            drmError?.cause is MediaDrm.MediaDrmStateException -> ((drmError?.cause) as? MediaDrm.MediaDrmStateException)?.diagnosticInfo?.let { diagnosticInfo ->
                when (diagnosticInfo) {
                    MediaDrmErrorStrings.mediaDrmError2016 -> PlayerError.HttpLicensePlayerError.LicenseUnknownError
                    MediaDrmErrorStrings.mediaDrmError2010 -> PlayerError.HttpLicensePlayerError.LicenseRequestError
                    MediaDrmErrorStrings.mediaDrmError2008 -> PlayerError.HttpLicensePlayerError.LicenseResponseError
                    MediaDrmErrorStrings.mediaDrmError2014 -> PlayerError.HttpLicensePlayerError.LicenseServerError
                    MediaDrmErrorStrings.mediaDrmError2002 -> PlayerError.HttpLicensePlayerError.LicenseDeniedError
                    MediaDrmErrorStrings.mediaDrmError2001 -> PlayerError.HttpLicensePlayerError.LicenseExpiredError
                    MediaDrmErrorStrings.mediaDrmError2015 -> PlayerError.HttpLicensePlayerError.LicenseKeyError
                    MediaDrmErrorStrings.mediaDrmError2000 -> PlayerError.HttpLicensePlayerError.LicenseInvalidError
                    MediaDrmErrorStrings.mediaDrmError2009 -> PlayerError.HttpLicensePlayerError.LicenseMissingError
                    MediaDrmErrorStrings.mediaDrmError2003 -> PlayerError.HttpLicensePlayerError.LicenseDuplicateError
                    MediaDrmErrorStrings.mediaDrmError2011 -> PlayerError.HttpLicensePlayerError.LicenseOfflineError
                    MediaDrmErrorStrings.mediaDrmError2005 -> PlayerError.HttpLicensePlayerError.LicenseStorageError
                    MediaDrmErrorStrings.mediaDrmError2006 -> PlayerError.HttpLicensePlayerError.LicenseHashError
                    MediaDrmErrorStrings.mediaDrmError2004 -> PlayerError.HttpLicensePlayerError.LicenseSecureStopError
                    MediaDrmErrorStrings.mediaDrmError2012 -> PlayerError.HttpLicensePlayerError.LicenseChallengeError
                    MediaDrmErrorStrings.mediaDrmError2013 -> PlayerError.HttpLicensePlayerError.LicenseProvisionError
                    MediaDrmErrorStrings.mediaDrmError2007 -> PlayerError.HttpLicensePlayerError.LicenseFormatError
                    MediaDrmErrorStrings.mediaDrmError2500 -> PlayerError.HttpLicensePlayerError.LicenseVersionError
                    MediaDrmErrorStrings.mediaDrmError2999 -> PlayerError.HttpLicensePlayerError.LicenseUnsupportedError
                    else -> PlayerError.HttpLicensePlayerError.LicenseUnknownError
                }
            } ?: PlayerError.HttpLicensePlayerError.LicenseUnknownError
            // License server HTTP failures are reported as 43000 + status code
            hasDrmCallbackCause(error = drmError) -> (drmError?.cause?.cause as? DrmHttpException)?.let { exception ->
                PlayerError.HttpLicensePlayerError.HttpLicense(exception.statusCode + 43000)
            } ?: PlayerError.HttpLicensePlayerError.HttpLicense(40019)
            // The SDK check comes first, so MediaDrmResetException, which exists from API 23, is
            // only tested on devices that have it. A null drmError fails every branch and ends in
            // LicenseUnknownError.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && drmError?.cause is MediaDrmResetException -> PlayerError.HttpLicensePlayerError.LicenseSessionError
            else -> PlayerError.HttpLicensePlayerError.LicenseUnknownError
        }
}

private object ThrowableErrorMapper : (Throwable?) -> PlayerError {
    override fun invoke(throwable: Throwable?): PlayerError {
        // Branch order matters because several types are subclasses of later ones:
        // InvalidResponseCodeException is an HttpDataSourceException, and CodecException is an
        // IllegalStateException, which is a RuntimeException. Each specific check must therefore
        // stay above its parent. Example: an InvalidResponseCodeException with response code 404
        // gives NetworkResponse(31404). A null throwable matches no type and returns
        // CodecSecurityError.
        return when (throwable) {
            is MediaCodec.CryptoException -> cryptoErrorMapper(throwable)
            is DrmSession.DrmSessionException -> drmErrorMapper(throwable)
            is SocketException -> PlayerError.NetworkPlayerError.NetworkConnectionError
            is SocketTimeoutException -> PlayerError.NetworkPlayerError.NetworkRequestError
            is HttpDataSource.InvalidResponseCodeException -> PlayerError.NetworkPlayerError.NetworkResponse(
                throwable.responseCode + 31000
            )
            is HttpDataSource.HttpDataSourceException -> PlayerError.NetworkPlayerError.NetworkCancelledError
            is CertPathValidatorException -> PlayerError.NetworkPlayerError.NetworkRedirectError
            is SSLHandshakeException -> PlayerError.NetworkPlayerError.NetworkUnavailableError
            is ErrnoException -> PlayerError.MediaCodecPlayerError.CodecInputError
            is MediaCodec.CodecException -> mapCodecException(throwable)
            is MediaCodecVideoDecoderException -> PlayerError.MediaCodecPlayerError.DrmLicenseExpiredError
            is IllegalStateException -> PlayerError.MediaCodecPlayerError.CodecCreateError
            is IllegalArgumentException -> PlayerError.MediaCodecPlayerError.CodecConfigureError
            is AudioSink.InitializationException -> PlayerError.MediaCodecPlayerError.CodecStartError
            is OutOfMemoryError -> PlayerError.MediaCodecPlayerError.CodecOutputError
            is RuntimeException -> mapGaiAwareRuntimeException(throwable)
            else -> PlayerError.MediaCodecPlayerError.CodecSecurityError
        }
    }
}

private object ErrorCodeMapper {
    // Maps PlaybackException error codes; unknown codes keep the fallback type
    fun mapErrorCode(errorCode: Int, fallbackErrorTpe: PlayerError): PlayerError =
        when (errorCode) {
            // Several codes share a result; for example, 1000 and 1001 both give
            // CodecSecurityError, and 4001 to 4003 all give DrmSessionError.
            5001 -> PlayerError.MediaCodecPlayerError.CodecStartError
            5002 -> PlayerError.MediaCodecPlayerError.CodecReleaseError
            1000 -> PlayerError.MediaCodecPlayerError.CodecSecurityError
            1001 -> PlayerError.MediaCodecPlayerError.CodecSecurityError
            1002 -> PlayerError.MediaCodecPlayerError.CodecQueueError
            1003 -> PlayerError.MediaCodecPlayerError.CodecFlushError
            1004 -> PlayerError.MediaCodecPlayerError.CodecConfigureError
            2000 -> PlayerError.NetworkPlayerError.NetworkUnknownError
            2001 -> PlayerError.NetworkPlayerError.NetworkUnavailableError
            2002 -> PlayerError.NetworkPlayerError.NetworkTimeoutError
            // These codes produce fixed NetworkResponse values rather than a status read from an
            // exception.
            2003 -> PlayerError.NetworkPlayerError.NetworkResponse(31415)
            2004 -> PlayerError.NetworkPlayerError.NetworkResponse(31999)
            2005 -> PlayerError.NetworkPlayerError.NetworkResponse(31404)
            2006 -> PlayerError.NetworkPlayerError.NetworkResponse(31403)
            2007 -> PlayerError.NetworkPlayerError.NetworkAuthError
            2008 -> PlayerError.NetworkPlayerError.NetworkProxyError
            3001 -> PlayerError.MediaCodecPlayerError.CodecStopError
            3002 -> PlayerError.MediaCodecPlayerError.CodecResetError
            3003 -> PlayerError.MediaCodecPlayerError.CodecStopError
            3004 -> PlayerError.MediaCodecPlayerError.CodecResetError
            4001 -> PlayerError.MediaCodecPlayerError.DrmSessionError
            4002 -> PlayerError.MediaCodecPlayerError.DrmSessionError
            4003 -> PlayerError.MediaCodecPlayerError.DrmSessionError
            4004 -> PlayerError.MediaCodecPlayerError.DrmKeyError
            4005 -> PlayerError.MediaCodecPlayerError.DrmKeyError
            6000 -> PlayerError.HttpLicensePlayerError.LicenseUnknownError
            6001 -> PlayerError.HttpLicensePlayerError.LicenseRenewalError
            6002 -> PlayerError.HttpLicensePlayerError.LicenseMissingError
            6003 -> PlayerError.HttpLicensePlayerError.LicenseInvalidError
            // This is the same fixed HttpLicense value that DrmErrorMapper uses when no HTTP
            // status is available.
            6004 -> PlayerError.HttpLicensePlayerError.HttpLicense(40019)
            6005 -> PlayerError.HttpLicensePlayerError.LicenseFormatError
            6006 -> PlayerError.HttpLicensePlayerError.LicenseUnknownError
            6007 -> PlayerError.HttpLicensePlayerError.LicenseDuplicateError
            6008 -> PlayerError.HttpLicensePlayerError.LicenseResponseError
            else -> fallbackErrorTpe
        }
}

private object VideoErrorMapper : (PlayerEvent2.VideoError) -> PlayerError {
    override fun invoke(videoError: PlayerEvent2.VideoError): PlayerError {
        // Only a PlaybackException is mapped; any other exception type returns the event's own
        // playerErrorType unchanged, without logging.
        return (videoError.exception as? PlaybackException)?.let { exception ->
            Logger.logThrowable(exception)
            // A null cause matches no branch in ThrowableErrorMapper and comes back as
            // CodecSecurityError, which the step below then refines.
            val throwableErrorType = throwableErrorMapper(exception.cause)
            // Generic cause types are refined by the playback error code
            val playbackErrorType = when {
                // Example: a null cause with errorCode 2001 gives CodecSecurityError from the
                // cause, then NetworkUnavailableError from the code table; an errorCode absent
                // from the table keeps CodecSecurityError.
                throwableErrorType is PlayerError.MediaCodecPlayerError.CodecSecurityError ||
                    throwableErrorType == PlayerError.NetworkPlayerError.NetworkUnknownError -> errorCodeMapper(exception.errorCode, throwableErrorType)
                // LicenseUnknownError, the catch-all of both crypto and DRM mapping, is refined
                // the same way, so errorCode 6001 turns it into LicenseRenewalError.
                throwableErrorType == PlayerError.HttpLicensePlayerError.LicenseUnknownError -> errorCodeMapper(exception.errorCode, throwableErrorType)
                else -> throwableErrorType
            }
            playbackErrorType
        } ?: videoError.playerErrorType
    }
}

private object VideoErrorDescriber : (PlayerEvent2.VideoError) -> String {
    /**
     * Builds the class simple name and message, appends the PlaybackException error code name in
     * parentheses when the exception is one, then adds the cause class and cause message. A null
     * cause or null message is rendered by the string template as the text null, e.g. "X: msg
     * cause (null): null" for an exception X with no cause.
     */
    override fun invoke(videoError: PlayerEvent2.VideoError) =
        "${videoError.exception::class.simpleName}: ${videoError.exception.message}".let { description ->
            ((videoError.exception as? PlaybackException)?.let { exception ->
                "$description (${PlaybackException.getErrorCodeName(exception.errorCode)})"
            } ?: description)
        }.let { "$it cause (${videoError.exception.cause?.let { cause -> cause::class.simpleName }}): ${videoError.exception.cause?.message}" }
}
