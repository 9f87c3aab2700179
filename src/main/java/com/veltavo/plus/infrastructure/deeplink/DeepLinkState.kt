/*
 * Process-wide holder where the host and season resolvers record the full season path they last
 * trimmed.
 */
package com.veltavo.plus.infrastructure.deeplink

object DeepLinkState {
    var lastPath: String = ""
    var lastUrl: String = ""
}
