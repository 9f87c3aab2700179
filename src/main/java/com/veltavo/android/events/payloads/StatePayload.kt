/*
 * Builds a state event payload reported as EventType.STATE. The constructor fixes the state
 * string, its StateNameType and whether the state starts or ends. The optional content and screen
 * fields start as null until they are set. Most setters return the same instance so calls can be
 * chained, but setContentId, setScreenName and setScreenURI return nothing and must be called as
 * separate statements.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.enums.StateNameType
import com.veltavo.android.events.payloads.interfaces.IContent
import com.google.gson.annotations.SerializedName

class StatePayload(state: String, stateName: StateNameType, action: ActionType) : DiscoveryPayload() {

    // region Enums

    enum class ActionType{
        /**
         * Under Gson, START and END are written as stateStart and stateEnd rather than their
         * constant names.
         */
        @SerializedName("stateStart")
        START,
        @SerializedName("stateEnd")
        END
    }

    // endregion

    // region Variables

    private var action: ActionType = action
    /**
     * The optional fields default to null; only action, state and stateName always carry a value.
     */
    private var contentDetails: IContent? = null
    private var contentId: String? = null
    private var downloadedContent: Boolean? = null
    private var offlineViewing: Boolean? = null
    private var screenName: String? = null
    private var screenURI: String? = null
    private var state: String = state
    private var stateName: StateNameType = stateName
    private var universalId: String? = null

    // endregion

    override fun getType(): EventType  = EventType.STATE

    // region Public Builder Setters

    fun setAction(actionType: ActionType): StatePayload {
        this.action = actionType
        return this
    }

    fun setContentDetails(contentDetails: IContent): StatePayload {
        this.contentDetails = contentDetails
        return this
    }

    /**
     * Returns Unit, so it cannot sit in the middle of a setter chain.
     */
    fun setContentId(contentId: String) {
        this.contentId = contentId
    }

    fun setDownloadedContent(downloaded: Boolean): StatePayload {
        this.downloadedContent = downloaded
        return this
    }

    fun setOfflineViewing(offline: Boolean): StatePayload {
        this.offlineViewing = offline
        return this
    }

    fun setScreenName(screenName: String): Unit {
        this.screenName = screenName
    }

    fun setScreenURI(screenURI: String): Unit {
        this.screenURI = screenURI
    }

    /**
     * Replaces the state given to the constructor; with setStateName and setAction this lets one
     * instance be reused, for example switched from START to END.
     */
    fun setState(state: String): StatePayload {
        this.state = state
        return this
    }

    fun setStateName(stateName: StateNameType): StatePayload {
        this.stateName = stateName
        return this
    }

    fun setUniversalId(universalId: String): StatePayload {
        this.universalId = universalId
        return this
    }

    // endregion

}
