/*
 * Builds the client and product attribute objects attached to events. Client attributes take
 * device strings from an EventsBuildInfo, the OS name from the context's platform, and a client
 * type chosen by a feature flag and a tablet check. Product attributes vary only by package name.
 * The methods keep no state, and each call builds new objects.
 */
package com.veltavo.plus.data.model.events

import android.content.Context
import android.os.Build
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.newCommons.getPlatform
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.FeatureFlags
import java.util.Locale

class EventAttributes {

    companion object {
        fun buildClientAttributes(context: Context, buildInfo: EventsBuildInfo): ClientAttributes {
            // The device's manufacturer field gets Build.MANUFACTURER and brand gets
            // Build.BRAND; model number carries the OS release
            // string.
            val device = ClientAttributes.ClientDevice(
                manufacturer = buildInfo.manufacturer,
                brand = buildInfo.brand,
                model = buildInfo.model,
                version = buildInfo.versionRelease,
            )

            // The OS version is read straight from Build.VERSION.RELEASE, not from buildInfo, so a
            // custom EventsBuildInfo does not change it.
            val os = ClientAttributes.OperatingSystem()
                .apply {
                    name = context.getPlatform()
                    version = Build.VERSION.RELEASE
                }

            // When the flag is false the type is SETTOP whatever the screen size. The tablet check
            // only runs when the flag is true.
            val clientType = when (FeatureFlags.tertiaryFlag) {
                true -> {
                    when (context.isTablet()) {
                        false -> ClientAttributes.ClientType.MOBILE
                        true -> ClientAttributes.ClientType.TABLET
                    }
                }
                false -> ClientAttributes.ClientType.SETTOP
            }
            // This fixed string, not a real address, is what gets sent as the client id.
            val macAddress = "0000-0000-0000-0000"

            // Ad tracking is always limited and the connection type is always UNKNOWN here.
            // Nothing in this method looks at the live network.
            return ClientAttributes(
                device = device,
                os = os,
                type = clientType,
                id = macAddress,
                isLimitAdTracking = true,
                connectionType = ClientAttributes.ConnectionType.UNKNOWN
            )
        }

        /**
         * The namespace is upper-cased with Locale.US so the result does not depend on the device
         * locale. The build number is applied after construction through setBuildNumber.
         */
        fun buildProductAttributes(context: Context): ProductAttributes {
            return ProductAttributes(
                product = EventProducts.product,
                appNamespace = "dplus_us".uppercase(Locale.US),
                version = "17.0.1",
                name = context.packageName
            )
                .setBuildNumber("1604874972")
        }
    }
}
