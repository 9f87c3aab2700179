/*
 * Fetches JavaScript text from a remote script URL as an RxJava Single.
 */
package com.veltavo.adtech.openmeasurement.module;

import io.reactivex.Single;

public interface OmidScriptLoader {

    Single<String> getOmidJs(final String remoteScriptUrl);

}
