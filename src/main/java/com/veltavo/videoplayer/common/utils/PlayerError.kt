/*
 * Classifies player failures into a sealed hierarchy where each leaf carries a numeric code,
 * grouped by source: general, license, network, other and codec. Most leaves are singleton objects
 * with a fixed code; the three data classes take their code from their error argument, so callers
 * can report a code that no object names. Because the hierarchy is sealed, a when over PlayerError
 * or one of its groups can be exhaustive without an else branch.
 */
package com.veltavo.videoplayer.common.utils

/**
 * code is the only state here, and it is not unique across leaves, so match on type rather than on
 * code when the kind of failure matters.
 */
sealed class PlayerError(val code: Int) {

    sealed class GeneralPlayerError(code: Int) : PlayerError(code) {
        object UnspecifiedError : GeneralPlayerError(10000)

        object UnsupportedOperationError : GeneralPlayerError(10001)

        object ConnectionTimeoutError : GeneralPlayerError(10002)

        object UnknownPlaybackError : GeneralPlayerError(10003)

        object InitializationError : GeneralPlayerError(10004)

        object AuthorizationError : GeneralPlayerError(11000)
    }

    sealed class HttpLicensePlayerError(code: Int) : PlayerError(code) {

        /**
         * Equality goes by the value of error, unlike the objects: HttpLicense(40003) has the same
         * code as LicenseDeniedError but is not equal to it.
         */
        data class HttpLicense(val error: Int) : HttpLicensePlayerError(error)

        object LicenseRenewalError : HttpLicensePlayerError(40020)
        object LicenseRequestError : HttpLicensePlayerError(40000)
        object LicenseResponseError : HttpLicensePlayerError(40001)
        object LicenseServerError : HttpLicensePlayerError(40002)
        object LicenseDeniedError : HttpLicensePlayerError(40003)
        object LicenseExpiredError : HttpLicensePlayerError(40004)
        object LicenseInvalidError : HttpLicensePlayerError(40005)
        object LicenseKeyError : HttpLicensePlayerError(40006)
        object LicenseMissingError : HttpLicensePlayerError(40007)
        object LicenseDuplicateError : HttpLicensePlayerError(40008)
        object LicenseOfflineError : HttpLicensePlayerError(40009)
        object LicenseStorageError : HttpLicensePlayerError(40010)

        object LicenseSecureStopError : HttpLicensePlayerError(40012)
        object LicenseChallengeError : HttpLicensePlayerError(40013)
        object LicenseProvisionError : HttpLicensePlayerError(40014)
        object LicenseFormatError : HttpLicensePlayerError(40015)
        object LicenseVersionError : HttpLicensePlayerError(40016)
        object LicenseUnsupportedError : HttpLicensePlayerError(40017)
        object LicenseHashError : HttpLicensePlayerError(40011)

        object LicenseSessionError : HttpLicensePlayerError(40018)

        /**
         * Lies outside the 40000 range and shares code 30001 with NetworkRequestError, so that
         * code alone cannot tell the two groups apart.
         */
        object LicenseNetworkError : HttpLicensePlayerError(30001)
        object LicenseUnknownError : HttpLicensePlayerError(49999)
    }

    sealed class NetworkPlayerError(code: Int) : PlayerError(code) {

        object NetworkAuthError : NetworkPlayerError(30006)
        object NetworkCancelledError : NetworkPlayerError(30004)
        object NetworkProxyError : NetworkPlayerError(30007)
        object NetworkUnavailableError : NetworkPlayerError(30000)
        object NetworkTimeoutError : NetworkPlayerError(30005)
        /**
         * Carries any caller-given code; for example, NetworkResponse(500).code is 500, which
         * falls outside the 30000 range of the named network errors.
         */
        data class NetworkResponse(val error: Int) : NetworkPlayerError(error)

        object NetworkRedirectError : NetworkPlayerError(30003)
        object NetworkConnectionError : NetworkPlayerError(30002)
        object NetworkRequestError : NetworkPlayerError(30001)
        object NetworkUnknownError : NetworkPlayerError(39999)
    }

    sealed class OtherPlayerError(code: Int) : PlayerError(code) {

        object OtherUnspecifiedError : OtherPlayerError(90000)

        object OtherInternalError : OtherPlayerError(90001)

        object OtherHardwareError : OtherPlayerError(90002)
    }

    sealed class MediaCodecPlayerError(code: Int) : PlayerError(code) {
        /**
         * Like the other data-class leaves, takes its code straight from error with no range
         * check.
         */
        data class MediaCodec(val error: Int) : MediaCodecPlayerError(error)
        object CodecCreateError : MediaCodecPlayerError(20000)
        object CodecConfigureError : MediaCodecPlayerError(20001)
        object CodecStartError : MediaCodecPlayerError(20002)
        object CodecInputError : MediaCodecPlayerError(20003)
        object CodecOutputError : MediaCodecPlayerError(20004)
        object CodecQueueError : MediaCodecPlayerError(20005)
        object CodecFlushError : MediaCodecPlayerError(20006)
        object CodecResetError : MediaCodecPlayerError(20007)
        object CodecStopError : MediaCodecPlayerError(20008)
        object CodecReleaseError : MediaCodecPlayerError(20009)
        /**
         * The DRM and security leaves sit in 21020 to 24000, apart from the 20000 to 20009 codec
         * operation codes.
         */
        object DrmSessionError : MediaCodecPlayerError(21020)
        object DrmKeyError : MediaCodecPlayerError(21021)
        object DrmLicenseExpiredError : MediaCodecPlayerError(21030)
        object DrmUnknownError : MediaCodecPlayerError(21050)
        object CodecSecurityError : MediaCodecPlayerError(24000)
    }
}
