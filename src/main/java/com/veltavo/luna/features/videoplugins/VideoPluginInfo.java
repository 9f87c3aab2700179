package com.veltavo.luna.features.videoplugins;

/**
 * Describes one video plugin as a key with untyped data.
 */
public interface VideoPluginInfo {

    String getKey();

    Object getData();

}
