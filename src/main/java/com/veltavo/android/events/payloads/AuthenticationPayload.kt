/*
 * Payload for login, logout, affiliate, failure and password-reset actions, reported as
 * EventType.AUTHENTICATION. Only the action is required at construction. Every other field starts
 * as null and is filled through chained setters, each of which returns this instance.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.EventType
import com.google.gson.annotations.SerializedName

class AuthenticationPayload(
    private var action: ActionType
) : DiscoveryPayload() {

    /**
     * These setters take non-null values, so once a field is set it can be changed but not cleared
     * back to null.
     */
    private var affiliateId: String? = null
    private var firstTimeSSO: Boolean? = null
    private var rememberMe: Boolean? = null
    private var screenName: String? = null
    private var screenURI: String? = null
    private var socialSignOn: Boolean? = null

    override fun getType(): EventType = EventType.AUTHENTICATION

    /**
     * Replaces the action given to the constructor, which is the only required field.
     */
    fun setAction(type: ActionType): AuthenticationPayload {
        this.action = type
        return this
    }

    fun setAffiliateId(affiliateId: String): AuthenticationPayload {
        this.affiliateId = affiliateId
        return this
    }

    fun setFirstTimeSSO(firstTimeSSO: Boolean): AuthenticationPayload {
        this.firstTimeSSO = firstTimeSSO
        return this
    }

    fun setRememberMe(rememberMe: Boolean): AuthenticationPayload {
        this.rememberMe = rememberMe
        return this
    }

    fun setScreenName(screenName: String): AuthenticationPayload {
        this.screenName = screenName
        return this
    }

    fun setScreenURI(screenURI: String): AuthenticationPayload {
        this.screenURI = screenURI
        return this
    }

    fun setSocialSignOn(socialSignOn: Boolean): AuthenticationPayload {
        this.socialSignOn = socialSignOn
        return this
    }

    /**
     * Each constant carries its Gson wire name. Renaming a constant does not change the JSON, but
     * editing a SerializedName string does.
     */
    enum class ActionType {
        @SerializedName("login")
        LOGIN,

        @SerializedName("logout")
        LOGOUT,

        @SerializedName("affiliateSelect")
        AFFILIATE_SELECT,

        @SerializedName("affiliateDirect")
        AFFILIATE_DIRECT,

        @SerializedName("forcedLogout")
        FORCED_LOGOUT,

        @SerializedName("loginFailure")
        LOGIN_FAILURE,

        @SerializedName("forgotPassword")
        FORGOT_PASSWORD
    }
}
