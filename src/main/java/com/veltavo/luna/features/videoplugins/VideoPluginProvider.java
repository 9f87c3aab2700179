/*
 * Supplies a stream of video plugin info objects as an RxJava Observable.
 */
package com.veltavo.luna.features.videoplugins;

import io.reactivex.Observable;

public interface VideoPluginProvider<T extends VideoPluginInfo> {

    Observable<T> observePlugins();

}
