/*
 * Looks up a PreferenceStore by a string name through a single method.
 */
package com.veltavo.plus.data.persistence.api;

public interface PreferenceStoreProvider {
    PreferenceStore get(String name);
}
