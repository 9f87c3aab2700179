/*
 * Declares put of a storage id string and a keyless string get.
 */
package com.veltavo.adtech.core.services;

public interface KeyValueStore {
    void put(String storageId);
    String get();
}
