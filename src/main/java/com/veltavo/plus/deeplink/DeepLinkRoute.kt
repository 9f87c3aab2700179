/*
 * Wraps a deep link as a DeepLinkTarget whose route is url and whose resolution flag is canRoute.
 */
package com.veltavo.plus.deeplink

data class DeepLinkRoute(
    val url: String,
    override val name: String,
    val canRoute: Boolean
) : DeepLinkTarget {
    override val route: String
        get() = url
    override val isResolved: Boolean
        get() = canRoute
}
