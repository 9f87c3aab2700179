/*
 * Renderer that exposes its size, a release call and an RxJava subject of KantarEvent.
 */
package com.veltavo.adtech.kantar.module;

import android.util.Size;

import io.reactivex.subjects.Subject;

public interface KantarRenderer {

    Size getSize();

    void release();

    Subject<KantarEvent> getEventSubject();
}
