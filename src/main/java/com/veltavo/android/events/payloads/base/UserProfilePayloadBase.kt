/*
 * Base for user profile events: an action and a category drawn from the nested enums, plus screen,
 * source and universal id details, with getType fixed to USER_PROFILE. Screen name, URI, source
 * and universal id have chained setters that return this class; action and category have none here
 * and are assigned directly from within the module.
 */
package com.veltavo.android.events.payloads.base

import com.veltavo.android.events.payloads.enums.EventType
import com.google.gson.annotations.SerializedName

abstract class UserProfilePayloadBase : DiscoveryPayload() {

    internal var action: ActionType? = null
    internal var category: CategoryType? = null
    private var screenName: String? = null
    private var screenURI: String? = null
    internal var source: String? = null
    private var universalId: String? = null

    internal fun getScreenName() = screenName
    internal fun getScreenURI() = screenURI
    internal fun getUniversalId() = universalId

    override fun getType(): EventType {
        return EventType.USER_PROFILE
    }

    /**
     * Gson writes these as "on", "off", "update" and "select"; in CategoryType below, two keys
     * take different forms, "my_list" and "continueWatching".
     */
    enum class ActionType {
        @SerializedName("on")
        ON,

        @SerializedName("off")
        OFF,

        @SerializedName("update")
        UPDATE,

        @SerializedName("select")
        SELECT,
    }

    enum class CategoryType {
        @SerializedName("my_list")
        MY_LIST,

        @SerializedName("profile")
        PROFILE,

        @SerializedName("interests")
        INTERESTS,

        @SerializedName("continueWatching")
        CONTINUE_WATCHING,

        @SerializedName("pin")
        PIN,
    }

    fun setScreenName(screenName: String): UserProfilePayloadBase {
        this.screenName = screenName
        return this
    }

    fun setScreenURI(screenURI: String): UserProfilePayloadBase {
        this.screenURI = screenURI
        return this
    }
    fun setSource(source: String): UserProfilePayloadBase {
        this.source = source
        return this
    }

    fun setUniversalId(universalId: String): UserProfilePayloadBase {
        this.universalId = universalId
        return this
    }
}
