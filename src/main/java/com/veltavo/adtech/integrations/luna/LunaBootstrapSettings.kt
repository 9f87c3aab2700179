/*
 * Builds the bootstrap vendor configurations from a LunaConfig, each computed once at
 * construction. Apart from placeholder, an entry is null when features or its matching feature is
 * null; otherwise a mapper converts the feature or a marker object is set.
 */
package com.veltavo.adtech.integrations.luna

import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig.VendorConfigs

public class LunaBootstrapSettings(luna: LunaConfig) : VendorConfigs {

    /**
     * The only mutable entry; it starts null and nothing here sets it from luna.
     */
    override var placeholder: VendorConfigs.PlaceholderConfig? = null
    override val eventStream: VendorConfigs.EventStreamConfig? = luna.features?.eventStream?.toBootstrapCompanion()
    override val nielsenDcr: VendorConfigs.NielsenDcrConfig? = luna.features?.nielsenDCR?.toBootstrapTrackingInfo()
    override val comscore: VendorConfigs.ComscoreConfig? = luna.features?.comScore?.toBootstrapMetadata()

    // Only the presence of the feature matters here.
    override val emptyConfig: VendorConfigs.EmptyConfig? =
        if (luna.features?.googlePal != null) VendorConfigs.EmptyConfig else null
    override val openMeasurement: VendorConfigs.OpenMeasurementConfig? = luna.features?.openMeasurement?.toBootstrapSession()
    /**
     * As with emptyConfig, a new BrightLineConfig is built without reading any brightLine fields.
     */
    override val brightLine: VendorConfigs.BrightLineConfig? =
        if (luna.features?.brightLine != null) VendorConfigs.BrightLineConfig() else null
    override val permutive: VendorConfigs.PermutiveConfig? = luna.features?.permutive?.toBootstrapCapabilities()
    override val kantarConfig: KantarConfig? = luna.features?.kantar?.toKantarConfig()
    override val olof: VendorConfigs.OlofConfig? = luna.features?.olof?.toBootstrapAdvertising()
}
