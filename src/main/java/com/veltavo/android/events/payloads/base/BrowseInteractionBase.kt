/*
 * Holds the screen and content identifiers shared by browse interaction events on top of
 * DiscoveryPayload. Values come in through the constructors or through chained setters that each
 * overwrite one field and return the same instance; only screenName and screenURI can be read
 * back, through internal getters.
 */
package com.veltavo.android.events.payloads.base

abstract class BrowseInteractionBase : DiscoveryPayload {

    private var contentId: String? = null
    private var screenName: String? = null
    private var screenURI: String? = null
    private var siteBuilderId: String? = null

    internal fun getScreenName() = screenName
    internal fun getScreenURI() = screenURI

    @Deprecated(message = "use {@link #setContentId()} instead.")
    constructor(screenName: String, screenURI: String, contentId: String) : super() {
        this.screenName = screenName
        this.screenURI = screenURI
        this.contentId = contentId
    }
    @Deprecated(message = "use {@link #setCategoryType(String, String)} instead")
    constructor() : super()
    constructor(screenName: String, screenURI: String) : super() {
        this.screenName = screenName
        this.screenURI = screenURI
    }

    /**
     * These setters return the BrowseInteractionBase type, so a chain that starts on a subclass
     * loses the subclass methods after this call unless the result is cast.
     */
    fun setContentId(contentId: String?): BrowseInteractionBase{
        this.contentId = contentId
        return this
    }

    fun setScreenName(screenName: String): BrowseInteractionBase{
        this.screenName = screenName
        return this
    }

    fun setScreenURI(screenURI: String): BrowseInteractionBase{
        this.screenURI = screenURI
        return this
    }

    fun setSiteBuilderId(siteBuilderId: String): BrowseInteractionBase{
        this.siteBuilderId = siteBuilderId
        return this
    }
}
