package com.veltavo.plus.domain.model

/**
 * Represents all the possible target destinations when a link is clicked.
 */
sealed class LinkTarget {

    /**
     * Sends the user back.
     */
    object Back : LinkTarget()

    /**
     * Opens a web page in a web browser.
     *
     * @param url The url of the web page.
     */
    class Web(val url: String) : LinkTarget()

    /**
     * Dismisses the screen.
     */
    object Close : LinkTarget()
}
