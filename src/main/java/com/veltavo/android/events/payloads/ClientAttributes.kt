package com.veltavo.android.events.payloads

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Used to instantiate the Client object for a given payload.
 *
 * @property device Device information associated with the event.
 * @property os Information about the operating system on which the event occurred.
 * @property type The type of device on which the event occurred.
 * @property id A unique identifier for the user collected by the partner.
 * @property isLimitAdTracking Denotes whether ad tracking is limited.
 * @property connectionType Denotes the type of device connection used.
 * @property advertisingId Denotes the Advertising Id of the device.
 */
@Suppress("unused")
public class ClientAttributes : Serializable {

    /**
     * @property device Device information associated with the event.
     */
    @get:Deprecated(message = "use nothing instead.")
    public val device: ClientDevice

    /**
     * @property id A unique identifier for the user collected by the partner.
     */
    @get:Deprecated(message = "use nothing instead.")
    public var id: String
        /**
         * This can be read from outside, but it is written only through the constructor and the
         * chained setters below.
         */
        private set

    /**
     * @property isLimitAdTracking Denotes whether ad tracking is limited.
     */
    @get:Deprecated(message = "use nothing instead.")
    public var isLimitAdTracking: Boolean
        private set

    /**
     * @property connectionType Denotes the type of device connection used.
     */
    @get:Deprecated(message = "use nothing instead.")
    public var connectionType: ConnectionType
        private set

    /**
     * @property os Information about the operating system on which the event occurred.
     */
    @get:Deprecated(message = "use nothing instead.")
    public var os: OperatingSystem
        private set

    /**
     * @property type The type of device on which the event occurred.
     */
    @get:Deprecated(message = "use nothing instead.")
    public var type: ClientType
        private set

    /**
     * @property advertisingId Denotes the Advertising Id of the device.
     */
    @get:Deprecated(message = "use nothing instead.")
    public var advertisingId: String = ""
        /**
         * This is not a constructor argument. It stays an empty string until setAdvertisingId is
         * called.
         */
        private set

    /**
     * @constructor
     */
    public constructor(
        device: ClientDevice,
        os: OperatingSystem,
        type: ClientType,
        id: String,
        isLimitAdTracking: Boolean,
        connectionType: ConnectionType
    ) {
        // All six constructor arguments are non-null types, so every field except advertisingId is
        // set on creation.
        this.device = device
        this.os = os
        this.type = type
        this.id = id
        this.isLimitAdTracking = isLimitAdTracking
        this.connectionType = connectionType
    }

    /**
     * Each setter returns this instance, so updates can be chained after construction.
     */
    public fun setAdvertisingId(advertisingId: String): ClientAttributes =
        apply { this.advertisingId = advertisingId }
    public fun setConnectionType(connectionType: ConnectionType): ClientAttributes =
        apply { this.connectionType = connectionType }
    public fun setId(id: String): ClientAttributes = apply { this.id = id }
    public fun setLimitAdTracking(isLimitAdTracking: Boolean): ClientAttributes =
        apply { this.isLimitAdTracking = isLimitAdTracking }
    public fun setOs(os: OperatingSystem): ClientAttributes = apply { this.os = os }
    public fun setType(type: ClientType): ClientAttributes = apply { this.type = type }

    /**
     * Only manufacturer can be read from outside. The other three fields are private but still
     * take part in Java serialization, because the class is Serializable.
     */
    public class ClientDevice(
        private val brand: String,
        public val manufacturer: String,
        private val model: String,
        private val version: String
    ) : Serializable {
    }

    /**
     * Defines the operating system
     *
     * @constructor Instantiate instance of [OperatingSystem].
     */
    public class OperatingSystem : Serializable {
        @get:Deprecated("use nothing instead.")
        public  var version: String? = null

        @get:Deprecated("use nothing instead.")
        public var name: String? = null

        /**
         * default builds a new instance on every access, so a caller can change the returned
         * object without affecting other callers.
         */
        public companion object {

            /**
             * Returns a new instance of [OperatingSystem] with name and version unset.
             *
             */
            public val default: OperatingSystem
                get() = OperatingSystem().apply {
                    // Both fields already start as null. These assignments make the returned
                    // object's unset state explicit.
                    name = null
                    version = null
                }
        }
    }

    // region Enums
    public enum class ClientType {
        /**
         * Gson writes and reads these lowercase names instead of the constant names.
         */
        @SerializedName("web")
        WEB,

        @SerializedName("console")
        CONSOLE,

        @SerializedName("settop")
        SETTOP,

        @SerializedName("mobile")
        MOBILE,

        @SerializedName("tablet")
        TABLET,

        @SerializedName("smarttv")
        SMARTTV,

        @SerializedName("unknown")
        UNKNOWN
    }

    public enum class ConnectionType {
        /**
         * Gson uses these SerializedName strings instead of the constant names when it writes or
         * reads this field.
         */
        @SerializedName("wifi")
        WIFI,

        @SerializedName("cellular")
        CELLULAR,

        @SerializedName("ethernet")
        ETHERNET,

        @SerializedName("wimax")
        WIMAX,

        @SerializedName("bluetooth")
        BLUETOOTH,

        @SerializedName("unknown")
        UNKNOWN,

        @SerializedName("none")
        NONE
    }
    // endregion Enums
}
