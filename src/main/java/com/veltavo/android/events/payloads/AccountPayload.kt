/*
 * Builds the account event body. The constructor fixes the action, category and screen fields, and
 * chained setters that return the same instance fill in the rest before the object is handed on as
 * an EventType.ACCOUNT payload. The nested enums give each constant a lowercase or camelCase wire
 * name through Gson's SerializedName. Account settings build up as key/value pairs in the order
 * they are added.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.EventType
import com.google.gson.annotations.SerializedName

class AccountPayload(
    private var action: ActionType,
    private var category: CategoryType,
    private var sonicId: String,
    private var screenName: String,
    private var screenURI: String
) : DiscoveryPayload() {
    private var profileId: String? = null
    /**
     * Readable from outside but settable only through setProfileName, so callers can check a name
     * already chosen without changing it.
     */
    var profileName: String? = null
        private set
    private var socialLink: String? = null

    /**
     * Kept as a list, not a map, so adding the same key twice gives two entries, in the order they
     * were added.
     */
    private val accountSettings = arrayListOf<AccountSettings>()

    override fun getType(): EventType = EventType.ACCOUNT

    fun addAccountSettings(accountSettings: AccountSettings): AccountPayload {
        this.accountSettings.add(accountSettings)
        return this
    }

    fun setAction(type: ActionType): AccountPayload {
        this.action = type
        return this
    }

    /**
     * Unlike setCategoryType, this returns Unit, so it cannot be chained. Both methods write the
     * same field.
     */
    @Deprecated(message = "")
    fun setCategory(category: CategoryType) {
        this.category = category
    }

    fun setCategoryType(categoryType: CategoryType): AccountPayload {
        this.category = categoryType
        return this
    }

    fun setProfileId(profileId: String): AccountPayload {
        this.profileId = profileId
        return this
    }

    fun setProfileName(profileName: String): AccountPayload {
        this.profileName = profileName
        return this
    }

    fun setScreenName(screenName: String): AccountPayload {
        this.screenName = screenName
        return this
    }

    fun setScreenURI(screenURI: String): AccountPayload {
        this.screenURI = screenURI
        return this
    }

    fun setSocialLink(socialLink: String?): AccountPayload {
        this.socialLink = socialLink
        return this
    }

    fun setSonicId(sonicId: String): AccountPayload {
        this.sonicId = sonicId
        return this
    }

    enum class ActionType {
        @SerializedName("update")
        UPDATE,

        @SerializedName("register")
        REGISTER,

        @SerializedName("delete")
        DELETE,

        @SerializedName("set")
        SET,

        @SerializedName("create")
        CREATE
    }

    enum class CategoryType {
        @SerializedName("account")
        ACCOUNT,

        @SerializedName("profile")
        PROFILE,

        @SerializedName("email")
        EMAIL,

        @SerializedName("password")
        PASSWORD,

        @SerializedName("phoneNumber")
        PHONE_NUMBER
    }

    /**
     * Plain mutable pair in which both key and value are non-null strings.
     */
    class AccountSettings(var key: String, var value: String)
}
