/*
 * Read-only deep-link target with a name, a route string and a resolved flag.
 */
package com.veltavo.plus.deeplink

interface DeepLinkTarget {
    val name: String

    val route: String

    val isResolved: Boolean
}
