/*
 * Builds the local configuration from fixed literals and returns a new LocalConfig on every call.
 */
package com.veltavo.plus.infrastructure.providers;

import com.veltavo.plus.data.local.config.ConfigProvider;
import com.veltavo.plus.data.local.config.models.LocalConfig;

public final class LocalConfigProvider implements ConfigProvider {

    @Override
    public LocalConfig getConfig() {
        // The arguments are positional, so their order must match LocalConfig's constructor; the
        // second and third strings hold the same value.
        return new LocalConfig("go",
                "https://us1-prod.api.example",
                "https://us1-prod.api.example",
                "https://us1-test.api.example",
                "dplus", "dplus_us",
                "artemis-firetv", "dplus_us", "17.0.1",
                "exampleapp://",
                "YOUR_API_KEY", "dplus_us",
                "com.veltavo.discoveryplus.androidtv");
    }
}
