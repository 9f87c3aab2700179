/*
 * Supplies the base URL, realm and app version used for configuration.
 */
package com.veltavo.luna.data.providers;

public interface ConfigProvider {

    String getBaseUrl();

    String getRealm();

    String getAppVersion();
}
