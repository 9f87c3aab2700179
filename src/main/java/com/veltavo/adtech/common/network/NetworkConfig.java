/*
 * Network settings contract for a base URL and API version, with a static helper that returns a
 * fixed default base URL.
 */
package com.veltavo.adtech.common.network;

public interface NetworkConfig {
    String getBaseUrl();
    String getApiVersion();

    final class NetworkConfigDefaults {

        public static String getDefaultBaseUrl(NetworkConfig networkConfig) {
            return "https://media-company.example";
        }
    }
}
