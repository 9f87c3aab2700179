/*
 * Builds a browse (screen view) event. The constructor passes the screen name and URI to
 * BrowseInteractionBase and stores the fixed action and the optional link badge. It checks the two
 * timing values through the same setters that can be called later. The other fields start null or
 * zero and are filled by chained setters that each return the same instance, so they can be called
 * in any order after construction. getType always reports EventType.BROWSE, and the ActionType
 * enum has one value, VIEW, which Gson writes as "view".
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.BrowseInteractionBase
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError
import com.veltavo.android.events.payloads.errors.NegativeValueError
import com.google.gson.annotations.SerializedName

/**
 * Used to instantiate a Browse event.
 *
 * @property action The action type that occurred.
 * @property referringLinkBadge Optional badge of the referring link.
 * @property screenName The name of the screen being viewed in the browse event.
 * @property screenURI The URI of the current screen being viewed in the browse event.
 */
public class BrowsePayload : BrowseInteractionBase {
    /**
     * Fixed at construction with no setter, so the action can only be chosen when the payload is
     * created.
     */
    private val action: ActionType
    private val referringLinkBadge: String?

    private var universalId: String? = null
    /**
     * Each optional field below stays null (or 0 for the times) until its setter runs, and a later
     * call to the same setter overwrites the earlier value.
     */
    private var collectionId: String? = null
    private var contentType: String? = null
    private var screenType: String? = null
    private var contentLoadTime: Long = 0
    private var referringElement: String? = null
    private var referringLinkText: String? = null
    private var referringLocationPosition: Int? = null
    private var referringScreenLocation: String? = null
    private var referringScreenName: String? = null
    private var referringScreenURI: String? = null
    private var referringSearchTerm: String? = null
    private var referringSiteBuilderId: String? = null
    private var referringSortOrder: String? = null
    private var screenPaintTime: Long = 0
    private var skeletonShimmerTime: Long = 0

    public constructor(
        action: ActionType,
        screenName: String,
        screenURI: String,
        contentLoadTime: Long,
        screenPaintTime: Long,
        referringLinkBadge: String? = null
    ) : super(
        screenName,
        screenURI
    ) {
        this.action = action
        this.referringLinkBadge = referringLinkBadge
        try {
            // Content load time is checked first, so if both times are negative the error names
            // contentLoadTime and screenPaintTime is never set. Either failure leaves the
            // constructor without returning an instance.
            setContentLoadTime(contentLoadTime)
            setScreenPaintTime(screenPaintTime)
        } catch (e: Error) {
            throw e
        }
    }

    /**
     * Returns the [EventType] of this payload.
     *
     */
    override fun getType(): EventType =
         EventType.BROWSE

    /**
     * Returns this same instance via apply so setters can be chained. Because the parameter is
     * non-null, a field once set cannot be cleared back to null.
     */
    public fun setCollectionId(collectionId: String): BrowsePayload = apply { this.collectionId = collectionId }

    @Throws(BelowMinimumValueError::class)
    public fun setContentLoadTime(contentLoadTime: Long): BrowsePayload = apply {
        // Zero is allowed: -1 throws, while 0 is stored as is.
        if (contentLoadTime < 0) throw NegativeValueError("contentLoadTime")
        this.contentLoadTime = contentLoadTime
    }

    public fun setContentType(contentType: String): BrowsePayload = apply { this.contentType = contentType }

    public fun setReferringElement(referringElement: String): BrowsePayload =
        apply { this.referringElement = referringElement }

    public fun setReferringLinkText(referringLinkText: String): BrowsePayload =
        apply { this.referringLinkText = referringLinkText }

    public fun setReferringLocationPosition(referringLocationPosition: Int): BrowsePayload =
        apply { this.referringLocationPosition = referringLocationPosition }

    public fun setReferringScreenLocation(referringScreenLocation: String): BrowsePayload =
        apply { this.referringScreenLocation = referringScreenLocation }

    public fun setReferringScreenName(referringScreenName: String): BrowsePayload =
        apply { this.referringScreenName = referringScreenName }

    public fun setReferringScreenURI(referringScreenURI: String): BrowsePayload =
        apply { this.referringScreenURI = referringScreenURI }

    public fun setReferringSearchTerm(referringSearchTerm: String): BrowsePayload =
        apply { this.referringSearchTerm = referringSearchTerm }

    public fun setReferringSiteBuilderId(referringSiteBuilderId: String): BrowsePayload =
        apply { this.referringSiteBuilderId = referringSiteBuilderId }

    public fun setReferringSortOrder(referringSortOrder: String): BrowsePayload =
        apply { this.referringSortOrder = referringSortOrder }

    @Throws(BelowMinimumValueError::class)
    public fun setScreenPaintTime(screenPaintTime: Long): BrowsePayload = apply {
        // Same non-negative rule as setContentLoadTime, but the error carries a longer message
        // text.
        if (screenPaintTime < 0) throw NegativeValueError("screenPaintTime should not be below minimum value of 0")
        this.screenPaintTime = screenPaintTime
    }

    public fun setScreenType(screenType: String): BrowsePayload = apply { this.screenType = screenType }

    /**
     * Unlike the other time setters, this one does not check the sign, so a negative value is
     * stored unchanged.
     */
    @Deprecated("")
    public fun setSkeletonShimmerTime(skeletonShimmerTime: Long): BrowsePayload =
        apply { this.skeletonShimmerTime = skeletonShimmerTime }

    public fun setUniversalId(universalId: String): BrowsePayload = apply { this.universalId = universalId }

    // region Sub Classes
    public enum class ActionType { @SerializedName("view") VIEW }
// endregion Sub Classes
}
