package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.EventType
import com.google.gson.annotations.SerializedName

/**
 * Used to instantiate the Customer Service Event.
 *
 * @property screenName Name of the screen from which the customer service action was performed.
 * @property screenURI URI of the screen from which the customer service action was performed.
 */
@Suppress("unused")
public class CustomerServicePayload : DiscoveryPayload {

    /**
     * action is fixed at construction, while screenName and screenURI can be replaced later
     * through the setters.
     */
    private val action: ActionType
    private var screenName: String
    private var screenURI: String

    /**
     * @constructor Creates a Customer Service Event.
     */
    public constructor(action: ActionType, screenName: String, screenURI: String) : super() {
        // All three arguments are non-null, so the payload always has an action and both screen
        // fields.
        this.action = action
        this.screenName = screenName
        this.screenURI = screenURI
    }

    /**
     * Returns the [EventType] of this payload.
     */
    public override fun getType(): EventType =
         EventType.CUSTOMER_SERVICE

    /**
     * Returns this instance so it can be chained with setScreenURI.
     */
    public fun setScreenName(screenName: String): CustomerServicePayload = apply { this.screenName = screenName }
    public fun setScreenURI(screenURI: String): CustomerServicePayload = apply { this.screenURI = screenURI }

    public enum class ActionType {
        /**
         * Gson writes and reads these camelCase names instead of the constant names.
         */
        @SerializedName("chatStart")
        CHAT_START,

        @SerializedName("emailSend")
        EMAIL_SEND,

        @SerializedName("phoneCall")
        PHONE_CALL
    }
}
