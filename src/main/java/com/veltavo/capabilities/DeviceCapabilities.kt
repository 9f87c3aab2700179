package com.veltavo.capabilities

import android.content.Context
import android.media.MediaCodecList
import android.media.MediaDrm
import android.media.MediaFormat
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.veltavo.videoplayer.common.playbackinfo.capabilities.AudioFormat
import com.veltavo.videoplayer.common.playbackinfo.capabilities.CDM
import com.veltavo.videoplayer.common.playbackinfo.capabilities.DrmCapabilities
import com.veltavo.videoplayer.common.playbackinfo.capabilities.HdcpCapabilities
import com.veltavo.videoplayer.common.playbackinfo.capabilities.HdrFormat
import com.veltavo.videoplayer.common.playbackinfo.capabilities.VideoCodec
import com.veltavo.videoplayer.common.playbackinfo.capabilities.WidevineCapabilities
import com.veltavo.videoplayer.common.playbackinfo.capabilities.WidevineSecurityLevel
import timber.log.Timber
import java.util.Locale
import java.util.UUID

/**
 * DeviceCapabilities
 *
 * This class hosts logic to retrieve the different playback capabilities of the device.
 *
 * The class uses [lazy] to enforce lazy/delayed initialization.
 *
 * To use this class, logic such as [MediaCodecList], [MediaFormat] and [MediaDrm] must be used,
 * these classes provide the following that can be used as playback capabilities:
 *  - Codecs
 *  - Audio formats
 *  - DRM security properties
 *
 * The following classes are also used:
 *  - [Display.HdrCapabilities] to get the HDR types supported by the display
 *
 * Other key methods/details:
 *  - [MediaCodecList.ALL_CODECS]
 *  - [MediaCodecList.findDecoderForFormat]
 *  - [MediaDrm.getPropertyString]
 *  - [Display.HdrCapabilities.getSupportedHdrTypes]
 */
class DeviceCapabilities(private val context: Context) {

    /**
     * Safe cast: a context without a window service gives null, which callers handle as no HDR
     * support.
     */
    @get:JvmName("windowManagerValue")
    private val windowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    }

    /**
     * ALL_CODECS includes decoders that are not marked for regular playback, so lookups here can
     * match more codecs than REGULAR_CODECS would.
     */
    @get:JvmName("codecListValue")
    private val codecList by lazy {
        MediaCodecList(MediaCodecList.ALL_CODECS)
    }

    @get:JvmName("videoFormatsValue")
    private val videoFormats: Map<VideoCodec, MediaFormat> by lazy {
        mapOf(
            VideoCodec.H264 to videoFormat(MediaFormat.MIMETYPE_VIDEO_AVC),
            VideoCodec.H265 to videoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC),
            VideoCodec.VP9 to videoFormat(MediaFormat.MIMETYPE_VIDEO_VP9)
        )
    }

    @get:JvmName("audioFormatsValue")
    private val audioFormats: Map<AudioFormat, MediaFormat> by lazy {
        mapOf(
            AudioFormat.DOLBY_DIGITAL_PLUS to audioFormat(MediaFormat.MIMETYPE_AUDIO_EAC3),
            AudioFormat.DOLBY_DIGITAL to audioFormat(MediaFormat.MIMETYPE_AUDIO_AC3)
        )
    }

    /**
     * Base audio capabilities supported by the app.
     */
    fun getAudioCapabilities(): List<AudioFormat> {
        return mutableListOf<AudioFormat>().apply {
            // Stereo is always reported as supported.
            add(AudioFormat.STEREO)
            // An audio format is added only when the full codec list has a decoder for its sample
            // format; Map order keeps E-AC-3 ahead of AC-3.
            audioFormats.forEach { (audioFormat, mediaFormat) ->
                codecList.findDecoderForFormat(mediaFormat)?.let {
                    add(audioFormat)
                }
            }
        }
    }

    fun getAudioFormats(): Map<AudioFormat, MediaFormat> {
        return audioFormats
    }

    /**
     * To detect HDR support on the device.
     */
    fun getHdrTypes(): List<HdrFormat> {
        // Every step is null-safe, so a missing window manager, display or HDR capability set
        // leaves this null and only SDR is reported.
        val supportedHdrTypes = run {
            windowManager?.defaultDisplay?.hdrCapabilities?.supportedHdrTypes
        }

        // SDR is always first; HDR formats are added only when the display lists their types.
        return mutableListOf<HdrFormat>().apply {
            add(HdrFormat.SDR)

            if (supportedHdrTypes?.contains(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) == true) {
                add(HdrFormat.DOLBY_VISION)
            }

            if (supportedHdrTypes?.contains(Display.HdrCapabilities.HDR_TYPE_HDR10) == true) {
                add(HdrFormat.HDR10)
            }
        }
    }

    /**
     * Before API 24 the HDR query is not used and only SDR is reported.
     */
    fun getSupportedHdrTypes() =
        if (isPreNougat()) listOf(HdrFormat.SDR) else getHdrTypes()

    fun getCodecList(): MediaCodecList = codecList

    /**
     * To retrieve DRM information from the device.
     */
    fun getDrmCapabilities(): DrmCapabilities {
        // Each call opens a new MediaDrm session for the Widevine scheme; its constructor can
        // throw if the scheme is not supported, and that is not caught here.
        val mediaDrm = MediaDrm(widevineUuid)
        val securityLevel = getDrmProperty(mediaDrm, "securityLevel")
        val version = getDrmProperty(mediaDrm, "version")
        val hdcpLevel = getDrmProperty(mediaDrm, "hdcpLevel")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mediaDrm.close()
        } else {
            @Suppress("DEPRECATION")
            mediaDrm.release()
        }

        return DrmCapabilities(
            cdm = CDM(
                widevine = WidevineCapabilities(
                    securityLevel = parseSecurityLevel(securityLevel),
                    version = version
                )
            ),
            hdcp = HdcpCapabilities(
                maxHdcpLevel = hdcpLevel
            )
        )
    }

    fun getWindowManager() = windowManager

    fun isPreNougat() = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)

    /**
     * To retrieve the different video codecs supported by the device.
     */
    fun getVideoCodecs(): List<VideoCodec> {
        // A codec is listed only when a decoder exists for it and that decoder is not judged to be
        // software, so formats that decode only in software are left out of the result.
        return videoFormats.toList().mapNotNull { (codec, mediaFormat) ->
            codecList.findDecoderForFormat(mediaFormat)?.takeIf { decoderName ->
                !isSoftwareDecoder(decoderName)
            }?.let {
                codec
            }
        }
    }

    fun getVideoFormats(): Map<VideoCodec, MediaFormat> {
        return videoFormats
    }

    /**
     * To determine if the name of the decoder is software or hardware.
     */
    private fun isSoftwareDecoder(name: String): Boolean {
        // Decoder names are compared in lower case with a fixed locale, so prefix checks behave
        // the same under every device language.
        val lowercaseName = name.lowercase(Locale.US)

        // Arc.* decoders are never treated as software decoders.
        return !lowercaseName.startsWith("arc.") && (lowercaseName.startsWith(OMX_GOOGLE_PREFIX) ||
            lowercaseName.startsWith(OMX_FFMPEG_PREFIX) ||
            lowercaseName.startsWith("omx.sec.") && lowercaseName.contains(".sw.") ||
            lowercaseName == "omx.qcom.video.decoder.hevcswvdec" ||
            lowercaseName.startsWith(C2_ANDROID_PREFIX) ||
            lowercaseName.startsWith(GOOGLE_PREFIX) ||
            !(lowercaseName.startsWith(OMX_PREFIX) || lowercaseName.startsWith(C2_PREFIX)))
    }

    /**
     * MediaDrm property values are matched against the enum names exactly; an empty string (from a
     * failed read) or any unlisted value yields UNKNOWN instead of letting valueOf throw.
     */
    private fun parseSecurityLevel(securityLevel: String): WidevineSecurityLevel {
        return if (securityLevel.isNotEmpty() && isKnownSecurityLevel(securityLevel)) {
            WidevineSecurityLevel.valueOf(securityLevel)
        } else {
            WidevineSecurityLevel.UNKNOWN
        }
    }

    /**
     * Any failure reading a property is logged and turned into an empty string, so one unreadable
     * property does not stop the others from being read.
     */
    private fun getDrmProperty(mediaDrm: MediaDrm, property: String): String {
        return try {
            mediaDrm.getPropertyString(property)
        } catch (e: Exception) {
            val errorMessage =
                "Get MediaDrm $property property error with Exception: $e "
            Timber.d(errorMessage)
            ""
        }
    }

    private fun isKnownSecurityLevel(securityLevel: String): Boolean {
        return WidevineSecurityLevel.values().any { it.name == securityLevel }
    }

    companion object {

        private const val OMX_GOOGLE_PREFIX = "omx.google."
        private const val OMX_FFMPEG_PREFIX = "omx.ffmpeg."
        private const val OMX_PREFIX = "omx."
        private const val GOOGLE_PREFIX = "c2.google."
        private const val C2_ANDROID_PREFIX = "c2.android."
        private const val C2_PREFIX = "c2."

        /**
         * Scheme identifier passed to MediaDrm when reading the DRM properties.
         */
        private val widevineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

        /**
         * To create the audio format used to look up a decoder.
         */
        private fun audioFormat(mimeType: String): MediaFormat =
            MediaFormat.createAudioFormat(mimeType, 44100, 2)

        /**
         * To create the video format used to look up a decoder.
         */
        private fun videoFormat(mimeType: String): MediaFormat =
            MediaFormat.createVideoFormat(mimeType, 360, 360)
    }
}
