/*
 * Supplies the string key that identifies a provider.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin;

public interface CastConfigKeyProvider {
    String getKey();
}
