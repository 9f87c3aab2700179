/*
 * Reports which HDR display modes, hardware video decoders and audio decoders the device offers,
 * as lists of the client model's capability types. The video and audio checks ask one shared codec
 * list for a decoder that matches a single probe format per type. The maps of those formats and
 * the codec list are built lazily on the first query and then reused. HDR types come from the
 * default display's HDR capabilities, and only on Nougat and later.
 */
package com.veltavo.luna.utils

import android.content.Context
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.veltavo.sonicclient.model.SHdrCapabilityType
import com.veltavo.sonicclient.model.SHwDecodingCapabilityType
import com.veltavo.sonicclient.model.SSoundCapabilityType
import java.util.Locale

class DeviceCapabilities(private val context: Context) {

    private val windowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    }
    private val mediaCodecList by lazy {
        MediaCodecList(MediaCodecList.ALL_CODECS)
    }

    /**
     * There is one probe format per type. Map order sets the order of the returned list: H264,
     * then H265, then VP9.
     */
    private val hwDecodingFormats by lazy {
        mapOf(
            SHwDecodingCapabilityType.H264 to createVideoFormat("video/avc"),
            SHwDecodingCapabilityType.H265 to createVideoFormat("video/hevc"),
            SHwDecodingCapabilityType.VP9 to createVideoFormat("video/x-vnd.on2.vp9")
        )
    }

    private val soundFormats by lazy {
        mapOf(
            SSoundCapabilityType.DOLBY_DIGITAL_PLUS to createAudioFormat("audio/eac3"),
            SSoundCapabilityType.DOLBY_DIGITAL to createAudioFormat("audio/ac3")
        )
    }

    fun getHdrCapabilities(): List<SHdrCapabilityType> {
        // Display HDR capabilities exist only from API 24, so older devices report SDR alone.
        return if (isPreNougat) {
            listOf(SHdrCapabilityType.SDR)
        } else {
            getSupportedHdrTypes()
        }
    }

    @SuppressWarnings("MagicNumber")
    private fun getSupportedHdrTypes(): List<SHdrCapabilityType> {
        val supportedHdrTypes = windowManager?.defaultDisplay?.hdrCapabilities?.supportedHdrTypes
        // SDR is always first. For a display that reports HDR10 and HLG, the result is [SDR,
        // HDR10], because types other than Dolby Vision and HDR10 are not mapped.
        val shdrCapabilityTypes = mutableListOf(SHdrCapabilityType.SDR)
        if (supportedHdrTypes != null) {
            if (supportedHdrTypes.contains(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION)) {
                shdrCapabilityTypes.add(SHdrCapabilityType.DOLBY_VISION)
            }
            if (supportedHdrTypes.contains(Display.HdrCapabilities.HDR_TYPE_HDR10)) {
                shdrCapabilityTypes.add(SHdrCapabilityType.HDR10)
            }
        }
        return shdrCapabilityTypes
    }

    internal fun getHwDecodingCapabilities(): List<SHwDecodingCapabilityType> {
        // A type is kept only when a decoder is found and its name is not classed as software. A
        // missing decoder gives null, which is not false, so that type is dropped. Example:
        // OMX.qcom.video.decoder.avc matches no rule and counts as hardware.
        return hwDecodingFormats.mapNotNullTo(mutableListOf()) { (type, format) ->
            type.takeIf { mediaCodecList.findDecoderForFormat(format)?.isSoftwareDecoder == false }
        }
    }

    internal fun getSoundCapabilities(): List<SSoundCapabilityType> {
        // STEREO is always listed first. The Dolby types follow whenever any decoder exists,
        // software decoders included.
        return soundFormats.mapNotNullTo(mutableListOf(SSoundCapabilityType.STEREO)) { (type, format) ->
            type.takeIf { mediaCodecList.findDecoderForFormat(format) != null }
        }
    }

    private val isPreNougat get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
    /**
     * Rules run top to bottom and the first match wins. The arc. prefix therefore counts as
     * hardware before any other rule, and any name outside the omx. and c2. families counts as
     * software. Example: c2.android.hevc.decoder is software.
     */
    private val String.isSoftwareDecoder: Boolean
        get() = run { lowercase(Locale.US) }.let { codecName ->
            when {
                codecName.startsWith("arc.") -> false
                codecName.startsWith("omx.google.") -> true
                codecName.startsWith("omx.ffmpeg.") -> true
                codecName.startsWith("omx.sec.") && codecName.contains(".sw.") -> true
                codecName == "omx.qcom.video.decoder.hevcswvdec" -> true
                codecName.startsWith("c2.android.") -> true
                codecName.startsWith("c2.google.") -> true
                !codecName.startsWith("omx.") && !codecName.startsWith("c2.") -> true
                else -> false
            }
        }

    companion object MediaFormatFactory {

        private fun createVideoFormat(mime: String): MediaFormat = MediaFormat.createVideoFormat(mime, 360, 360)
        private fun createAudioFormat(mime: String): MediaFormat = MediaFormat.createAudioFormat(mime, 44100, 2)
    }
}
