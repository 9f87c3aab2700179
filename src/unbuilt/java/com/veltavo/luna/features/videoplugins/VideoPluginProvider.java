package com.veltavo.luna.features.videoplugins;

import io.reactivex.t;

/**
 * Supplies video plugin descriptions as a stream, so subscribers receive each update as it is
 * emitted.
 */
public interface VideoPluginProvider<T extends VideoPluginInfo> {

    t<T> observePlugins();

}
