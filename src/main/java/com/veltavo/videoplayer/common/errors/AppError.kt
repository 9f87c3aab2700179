/*
 * Classifies app errors by a string code. Network, HTTP and unexpected errors are singletons with
 * fixed codes, and every other kind takes its code from the caller.
 */
package com.veltavo.videoplayer.common.errors

sealed class AppError(open val code: String) {
    object NetworkError : AppError("network.error")
    object HttpError : AppError("http.error")

    /**
     * Each of these subclasses passes its name argument straight through as code, so instances of
     * different subclasses can share a code and only their type tells them apart.
     */
    class DrmError(name: String) : AppError(name)
    class CodecError(name: String) : AppError(name)
    class ManifestError(name: String) : AppError(name)
    class LicenseError(name: String) : AppError(name)
    class SegmentError(name: String) : AppError(name)
    class SubtitleError(name: String) : AppError(name)
    class AudioError(name: String) : AppError(name)
    class DecoderError(name: String) : AppError(name)
    class PlaybackTimeoutError(name: String) : AppError(name)

    class ConfigError(name: String) : AppError(name)
    class ProxyError(name: String) : AppError(name)
    class AuthError(name: String) : AppError(name)

    object UnexpectedError : AppError("unexpected")
}
