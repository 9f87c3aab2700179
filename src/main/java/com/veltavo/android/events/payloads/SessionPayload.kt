/*
 * Defines the session event payloads: Resume, Start, Stop and ProfileSessionTimeout each extend
 * DiscoveryPayload and report EventType.SESSION from getType. They differ in the fixed action and
 * the start fields they carry. Start and Resume both use ActionType.START and are told apart by
 * their own startType enums. Start also checks that the app load time is not negative. Optional
 * attribution is attached after construction through chained setters that return the same
 * instance.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError
import com.veltavo.android.events.payloads.errors.NegativeValueError
import com.google.gson.annotations.SerializedName

class SessionPayload {

    // region Child Classes

    class AttributionDetails(var source: String)

    class Resume(): DiscoveryPayload() {

        /**
         * Stays null unless setAttributionDetails is called; the setter takes a non-null value, so
         * once set it cannot be cleared through this class.
         */
        private var attributionDetails: AttributionDetails? = null
        private val action: ActionType = ActionType.START
        /**
         * Both values are fixed, so every Resume reports action START with start type resume under
         * Gson's SerializedName mapping.
         */
        private val startType: StartType = StartType.RESUME

        enum class StartType(){
            @SerializedName("resume")
            RESUME
        }

        override fun getType(): EventType  = EventType.SESSION

        fun setAttributionDetails(attributionDetails: AttributionDetails): Resume {
            this.attributionDetails = attributionDetails
            return this
        }
    }

    class Start(private val startType: StartType, private var appLoadTime: Int) : DiscoveryPayload() {

        // region Variables

        private var attributionDetails: AttributionDetails? = null
        private val action: ActionType = ActionType.START

        /**
         * Runs the constructor argument through setAppLoadTime, so a negative load time fails
         * construction just as it fails a later set call; the catch rethrows the same error
         * unchanged.
         */
        init {
            try {
                setAppLoadTime(appLoadTime)
            }catch (error: Error){
                throw error
            }
        }

        // endregion

        // region Enums

        enum class StartType(){
            @SerializedName("first")
            FIRST,
            @SerializedName("cold")
            COLD
        }

        // endregion

        override fun getType(): EventType  = EventType.SESSION

        // region Setters

        @Throws(BelowMinimumValueError::class)
        fun setAppLoadTime(appLoadTime: Int) {
            // Zero passes: 0 is stored, while -1 throws NegativeValueError naming appLoadTime and
            // leaves the previous value in place.
            if(appLoadTime < 0){
                throw NegativeValueError("appLoadTime")
            }
            this.appLoadTime = appLoadTime
        }

        /**
         * Accepts null, unlike the Resume setter, so attribution can be cleared again.
         */
        fun setAttributionDetails(attributionDetails: AttributionDetails?): Start {
            this.attributionDetails = attributionDetails
            return this
        }

        // endregion
    }

    class Stop: DiscoveryPayload() {

        // region Variables

        private val action: ActionType = ActionType.STOP

        // endregion

        override fun getType(): EventType  = EventType.SESSION
    }

    class ProfileSessionTimeout: DiscoveryPayload() {

        override fun getType(): EventType  = EventType.SESSION

        // region Variables

        private val action: ActionType = SessionPayload.ActionType.PROFILE_SESSION_TIMEOUT

        // endregion
    }

    // endregion

    // region Enums

    enum class ActionType {
        /**
         * SerializedName gives the string Gson writes for each constant, e.g.
         * PROFILE_SESSION_TIMEOUT becomes profileSessionTimeout.
         */
        @SerializedName("start")
        START,

        @SerializedName("stop")
        STOP,

        @SerializedName("profileSessionTimeout")
        PROFILE_SESSION_TIMEOUT
    }

    // endregion
}
