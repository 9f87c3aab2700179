/*
 * Plain holder for app and session values used to set up Mux analytics; after construction only
 * siteName and adStrategy can be changed, and both start empty.
 */
package com.veltavo.mux.config

class MuxAppConfig(
    val appName: String,
    val appVersion: String,
    val deviceId: String,
    val playerName: String,
    playerVersion: String,
    val pageType: String,
    val experimentName: String,
    val timeStamp: Long,
    val subPropertyId: String,
    val adConfigVariant: String,
    var siteName: String = "",
    var adStrategy: String = ""
) {

    companion object {
        /**
         * Maps the live flag to a stream type label: true gives "live" and false gives
         * "on-demand".
         */
        fun toStreamType(isLive: Boolean): String =
            if (isLive) "live" else "on-demand"
    }
}
