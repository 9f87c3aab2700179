/*
 * Groups the user profile event payloads, each a UserProfilePayloadBase subclass whose init block
 * copies the given action and stamps a fixed CategoryType: PIN, PROFILE, INTERESTS,
 * CONTINUE_WATCHING or MY_LIST. Pin carries nothing else. Profile and Interests collect entries in
 * lists that grow through chained add calls. ContinueWatching and MyList hold a content id with an
 * optional asset level and content type. The action and category fields come from the base class
 * and are assigned in each subclass's init rather than passed to the base constructor.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class UserProfilePayload {

    // region Child Classes

    class Pin(action: UserProfilePayloadBase.ActionType): UserProfilePayloadBase() {

        // region Initialization

        init {
            // Only action and category are set, so a Pin payload carries no extra fields of its
            // own.
            this.action = action
            this.category = UserProfilePayloadBase.CategoryType.PIN
        }

        // endregion
    }

    class Profile(action: UserProfilePayloadBase.ActionType): UserProfilePayloadBase() {

        // region Variables

        private var profileSettings: ArrayList<ProfileSetting> = ArrayList()

        // endregion

        // region Initialization

        init {
            this.action = action
            this.category = UserProfilePayloadBase.CategoryType.PROFILE
        }

        // endregion

        // region Child Classes

        class ProfileSetting(var key: String, var value: String)

        // endregion

        // region Public Methods

        fun addProfileSetting(profileSetting: ProfileSetting): Profile {
            this.profileSettings.add(profileSetting)
            return this
        }

        // endregion
    }

    class Interests(action: UserProfilePayloadBase.ActionType): UserProfilePayloadBase() {

        // region Variables

        private var interests: ArrayList<Interest> = ArrayList()

        // endregion

        // region Initialization

        init {
            this.action = action
            this.category = UserProfilePayloadBase.CategoryType.INTERESTS
        }

        // endregion

        // region Child Class

        class Interest(private val type: String, private val id: String, private val name: String)

        // endregion

        // region Public Methods

        fun addInterest(interest: Interest): Interests {
            this.interests.add(interest)
            return this
        }

        // endregion
    }

    /**
     * contentId defaults to null, so a ContinueWatching payload can be built with only an action
     * and get its id later through setContentId.
     */
    class ContinueWatching(action: UserProfilePayloadBase.ActionType, contentId: String? = null): UserProfilePayloadBase() {

        // region Enums

        enum class AssetLevel {
            @SerializedName("video")
            VIDEO,
            @SerializedName("show")
            SHOW,
            @SerializedName("collection")
            COLLECTION,
            @SerializedName("network")
            NETWORK,
            @SerializedName("genre")
            GENRE,
            @SerializedName("talent")
            TALENT
        }

        // endregion

        // region Variables

        private var assetLevel: AssetLevel? = null
        private var contentType: String? = null
        private var contentId: String? = contentId

        // endregion

        // region Initialization

        init {
            // Repeats the property initializer's assignment, so the stored contentId is the
            // constructor argument either way.
            this.contentId  = contentId
            this.action = action
            this.category = UserProfilePayloadBase.CategoryType.CONTINUE_WATCHING
        }

        // endregion

        // region Public Methods

        fun  setAssetLevel(assetLevel: AssetLevel): ContinueWatching {
            this.assetLevel = assetLevel
            return this
        }

        fun  setContentId(contentId: String): ContinueWatching {
            this.contentId = contentId
            return this
        }

        fun  setContentType(contentType: String): ContinueWatching {
            this.contentType = contentType
            return this
        }

        // endregion
    }

    /**
     * Unlike ContinueWatching, contentId is required here, so every MyList starts with a non-null
     * id even though the field itself is nullable.
     */
    class MyList(action: UserProfilePayloadBase.ActionType, contentId: String): UserProfilePayloadBase() {

        // region Enums

        enum class AssetLevel {
            @SerializedName("video")
            VIDEO,
            @SerializedName("show")
            SHOW,
            @SerializedName("collection")
            COLLECTION,
            @SerializedName("network")
            NETWORK,
            @SerializedName("genre")
            GENRE,
            @SerializedName("talent")
            TALENT
        }

        // endregion

        // region Variables

        private var assetLevel: AssetLevel? = null
        private var contentType: String? = null
        /**
         * Declared null but replaced in init by the required constructor argument.
         */
        private var contentId: String? = null

        // endregion

        // region Initialization

        init {
            this.contentId = contentId
            this.action = action
            this.contentId = contentId
            this.category = UserProfilePayloadBase.CategoryType.MY_LIST
        }

        // endregion

        // region Public Methods

        fun  setAssetLevel(assetLevel: AssetLevel): MyList {
            this.assetLevel = assetLevel
            return this
        }

        /**
         * Overwrites the id passed to the constructor.
         */
        fun  setContentId(contentId: String): MyList {
            this.contentId = contentId
            return this
        }

        fun  setContentType(contentType: String): MyList {
            this.contentType = contentType
            return this
        }

        // endregion
    }

    // endregion

}
