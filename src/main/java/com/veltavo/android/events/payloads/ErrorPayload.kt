package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.AudioCodecEnum
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.android.events.payloads.enums.VideoCodecEnum
import com.veltavo.android.events.payloads.interfaces.IContent
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlin.ReplaceWith

/**
 * This payload contains event for errors.
 *
 * @param action The action of the error
 * @param type The classification type of the error
 * @param code The error code
 * @property contentId The containerId/showId of the show (i.e. matching the [IContent.getContainerId].
 * @property contentDetails The details of the content encountering this error
 * @property display The description of the error the user sees
 * @property name The name of the error the user sees
 * @property message The raw error message/description
 * @property severity The severity of the error
 * @property cta Ordered array of actions a user can take to resolve the error
 * @property offlineViewing Whether or not the user is viewing media.
 * @property downloadedContent The download status of the content being watched.
 * @property locale The locale of the user
 * @property streamAudioCodec (optional) The audioCodec used for the video
 * @property streamVideoCodec (optional) The videoCodec used for the video
 * @property audioDecoderName (optional) The decoder used for the audio
 * @property videoDecoderName (optional) The decoder used for the video
 * @property universalId the universalId of the video being watched which is utilized for analytics purposes
 * @property screenName the screen name of the last visited screen e.g. "/content/home"
 * @property screenURI the screen route of the last visited screen e.g. "/home"
 */
@SuppressWarnings("StringLiteralDuplication")
class ErrorPayload constructor(action: ActionType, type: String, code: String) :
        DiscoveryPayload() {

    /**
     * The description of the error the user sees
     *
     */
    private var display: String? = null

    /**
     * The severity of the error - e.g. DEBUG, INFO, WARNING, ERROR, FATAL
     *
     */
    private var severity: Severity? = null

    /**
     * The details of the content being watched when this error occurred
     *
     */
    private var contentDetails: IContent? = null

    /**
     * The action type of the [ErrorPayload]. Can be either "userFacing" or "internal".
     *
     */
    private var action: ActionType = action

    /**
     * The classification type of the error
     *
     */
    private var type: String = type

    /**
     * The error code
     *
     */
    private var code: String = code

    /**
     * The name of the error
     *
     */
    private var name: String? = null

    /**
     * The raw error message/description.
     *
     */
    private var message: String? = null

    /**
     * The type of the [ErrorPayload].
     *
     */
    override fun getType(): EventType = EventType.ERROR

    /**
     * The containerId/showId of the show (i.e. matching the [IContent.getContainerId].
     *
     */
    private var contentId: String? = null

    /**
     * Ordered array of actions a user can take to resolve the error
     *
     */
    private var cta: ArrayList<ErrorCTA>? = null

    /**
     * Whether or not the user is viewing media. Can be set to true when you can persist content
     * in the background and render errors over them. Can be false when the error being thrown
     * forces the user to navigate away to troubleshoot.
     *
     */
    private var offlineViewing: Boolean? = null

    /**
     * The download status of the content being watched. Will be used when differentiating between
     * premium and offline errors.
     *
     */
    private var downloadedContent: Boolean? = null

    /**
     * The locale of the user as ISO 639-1 code concatenated to 3166 alpha-2 country code e.g. 'en-US'
     *
     */
    private var locale: String? = null

    /**
     * (optional) The audioCodec used for the video
     *
     */
    private var streamAudioCodec: AudioCodecEnum? = null

    /**
     * (optional) The videoCodec used for the video
     *
     */
    private var streamVideoCodec: VideoCodecEnum? = null

    /**
     * (optional) The decoder used for the audio
     *
     *
     * For Android, this is getName from MediaCodecInfo.
     *
     */
    private var audioDecoderName: String? = null

    /**
     * (optional) The decoder used for the video
     *
     *
     * For Android, this is getName from MediaCodecInfo.
     *
     */
    private var videoDecoderName: String? = null

    /**
     * The universalId of the video selected which is utilized for analytics purposes
     *
     */
    private var universalId: String? = null

    private var screenName: String? = null

    private var screenURI: String? = null

    /**
     * addErrorCTA starts a new list when setCta has not been called first, because cta
     * starts as null.
     */
    @Deprecated("")
    fun addErrorCTA(errorCTA: ErrorCTA) {
        // Appends to the list given to setCta, so the caller's ArrayList is modified too.
        if (cta == null) cta = ArrayList()
        cta!!.add(errorCTA)
    }

    fun setAction(type: ActionType): ErrorPayload {
        action = type; return this
    }

    fun setAudioDecoderName(newValue: String): ErrorPayload {
        audioDecoderName = newValue; return this
    }

    fun setCode(code: String): ErrorPayload {
        this.code = code; return this
    }

    fun setContentDetails(contentDetails: IContent): ErrorPayload {
        this.contentDetails = contentDetails; return this
    }

    /**
     * contentId, cta, display, screenName, screenURI and severity setters return Unit, so they
     * cannot be chained like the other setters.
     */
    fun setContentId(contentId: String) {
        this.contentId = contentId
    }

    /**
     * The list is stored by reference; CTA order matters because the field is documented as an
     * ordered list of actions.
     */
    fun setCta(cta: ArrayList<ErrorCTA>) {
        this.cta = cta
    }

    /**
     * The only setter taking a nullable value, so the display text can be cleared back to null
     * after being set.
     */
    fun setDisplay(display: String?) {
        this.display = display
    }

    fun setDownloadedContent(downloadedContent: Boolean): ErrorPayload {
        this.downloadedContent = downloadedContent; return this
    }

    fun setLocale(locale: String): ErrorPayload {
        this.locale = locale; return this
    }

    fun setMessage(message: String): ErrorPayload {
        this.message = message; return this
    }

    fun setName(name: String): ErrorPayload {
        this.name = name; return this
    }

    fun setOfflineViewing(offlineViewing: Boolean): ErrorPayload {
        this.offlineViewing = offlineViewing; return this
    }

    fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    fun setScreenURI(screenURI: String) {
        this.screenURI = screenURI
    }

    fun setSeverity(severity: Severity) {
        this.severity = severity
    }

    fun setStreamAudioCodec(newValue: AudioCodecEnum): ErrorPayload {
        streamAudioCodec = newValue; return this
    }

    fun setStreamVideoCodec(newValue: VideoCodecEnum): ErrorPayload {
        streamVideoCodec = newValue; return this
    }

    fun setType(type: String): ErrorPayload {
        this.type = type; return this
    }

    fun setUniversalId(universalId: String): ErrorPayload {
        this.universalId = universalId; return this
    }

    fun setVideoDecoderName(newValue: String): ErrorPayload {
        videoDecoderName = newValue; return this
    }

    /**
     * The severity of the error
     *
     */
    enum class Severity {
        /**
         * Severity goes out in lower case and WARN is written as "warn", not "warning".
         */
        @SerializedName("debug")
            DEBUG,

        @SerializedName("info")
            INFO,

        @SerializedName("warn")
            WARN,

        @SerializedName("error")
            ERROR,

        @SerializedName("fatal")
            FATAL
    }

    /**
     * The action type of the [ErrorPayload]. Can be either "userFacing" or "internal".
     *
     */
    enum class ActionType {
        /**
         * These two strings are the only values the action field can take on the wire.
         */
        @SerializedName("userFacing")
            USER_FACING,

        @SerializedName("internal")
            INTERNAL
    }

    /**
     * An action a user can take to resolve the error.
     *
     * @param key The string identifer
     * @param value The ordinal value for the key
     */
    @Suppress("UnusedPrivateMember")
    class ErrorCTA constructor(private val key: String, private val value: String)

    /**
     * Kept only so older callers compile; it just forwards its arguments to the standalone
     * ContentDetails, placing streamProviderSessionId last instead of third.
     */
    @Deprecated("the class is being moved into a standalone class to enable reuse", ReplaceWith("com.veltavo.android.events.payloads.ContentDetails"))
    class ContentDetails constructor(
            videoId: String, streamType: StreamType, streamProviderSessionId: String, duration: Long, startPosition: Double, endPosition: Double
    ) : com.veltavo.android.events.payloads.ContentDetails(videoId, streamType, duration, startPosition, endPosition, streamProviderSessionId)
}
