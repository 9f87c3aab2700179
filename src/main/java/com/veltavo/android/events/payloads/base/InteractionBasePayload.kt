/*
 * Adds the rail, position and target details of an impression or click to the browse data and
 * reports INTERACTION as its type. The constructor hands screen name and URI to
 * BrowseInteractionBase, then the init block stores location and checks locationPosition through
 * the same setter used later, so a negative position is refused both at construction and
 * afterwards. Every other field is optional and set by a chained setter that returns this class.
 */
package com.veltavo.android.events.payloads.base

import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError
import com.veltavo.android.events.payloads.errors.NegativeValueError
import com.google.gson.annotations.SerializedName

open class InteractionBasePayload (
    screenName: String,
    screenURI: String,
    location: String,
    locationPosition: Int
) : BrowseInteractionBase(screenName, screenURI) {

    private var access: AccessType? = null
    private var collectionId: String? = null
    private var contentType: String? = null
    private var location: String? = null
    /**
     * Only setLocationPosition writes this, so it is never negative.
     */
    private var locationPosition: Int = 0
    private var personalized: Boolean = false
    private var railType: RailType? = null
    private var sortOrder: String? = null
    private var targetText: String? = null
    private var targetURI: String? = null
    private var universalId: String? = null

    override fun getType(): EventType {
        return EventType.INTERACTION
    }

    /**
     * Gson writes these constants in camel case, for example AUTO_CAROUSEL as "autoCarousel".
     */
    enum class RailType {
        @SerializedName("manualCarousel")
        MANUAL_CAROUSEL,

        @SerializedName("autoCarousel")
        AUTO_CAROUSEL,

        @SerializedName("staticHero")
        STATIC_HERO,

        @SerializedName("horizontalScroll")
        HORIZONTAL_SCROLL,
    }

    /**
     * A separate type from the ActionType enums of the beacon and user profile bases; the action
     * field below has no setter here and is assigned from inside the module.
     */
    enum class ActionType {
        @SerializedName("impression")
        IMPRESSION,

        @SerializedName("click")
        CLICK,
    }

    fun setAccess(access: AccessType): InteractionBasePayload {
        this.access = access
        return this
    }
    fun setCollectionId(collectionId: String): InteractionBasePayload {
        this.collectionId = collectionId
        return this
    }

    fun setContentType(contentType: String): InteractionBasePayload {
        this.contentType = contentType
        return this
    }
    fun setLocation(location: String): InteractionBasePayload {
        this.location = location
        return this
    }
    @Throws(BelowMinimumValueError::class)
    fun setLocationPosition(locationPosition: Int): InteractionBasePayload {
        // Zero is accepted; a value such as -1 throws before the field is touched, so the earlier
        // value stays in place.
        if (locationPosition < 0) {
            throw NegativeValueError("locationPosition")
        }
        this.locationPosition = locationPosition
        return this
    }

    fun setPersonalized(personalized: Boolean): InteractionBasePayload {
        this.personalized = personalized
        return this
    }

    fun setRailType(railType: RailType): InteractionBasePayload {
        this.railType = railType
        return this
    }

    fun setSortOrder(sortOrder: String): InteractionBasePayload {
        this.sortOrder = sortOrder
        return this
    }

    fun setTargetText(targetText: String): InteractionBasePayload {
        this.targetText = targetText
        return this
    }

    fun setTargetURI(targetURI: String): InteractionBasePayload {
        this.targetURI = targetURI
        return this
    }

    fun setUniversalId(universalId: String): InteractionBasePayload {
        this.universalId = universalId
        return this
    }

    internal var action: ActionType? = null

    /**
     * Kotlin runs property initializers and init blocks in text order, so this runs after the
     * fields above are set to null and 0; placed above them, the values stored here would be
     * reset. Here location and locationPosition name the constructor parameters, not the fields.
     */
    init {
        this.location = location
        try {
            this.setLocationPosition(locationPosition)
        } catch (error: Error) {
            throw error
        }
    }
}
