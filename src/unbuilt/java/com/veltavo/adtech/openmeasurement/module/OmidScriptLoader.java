package com.veltavo.adtech.openmeasurement.module;

import io.reactivex.c0;

/**
 * Loads the OMID script text from the given URL as a single async value.
 */
public interface OmidScriptLoader {

    c0<String> getOmidJs(final String remoteScriptUrl);

}
