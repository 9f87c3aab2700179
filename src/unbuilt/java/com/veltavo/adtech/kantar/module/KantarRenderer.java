package com.veltavo.adtech.kantar.module;

import android.util.Size;

import io.reactivex.subjects.c;

/**
 * Kantar renderer exposing its size, release and a subject that emits Kantar events.
 */
public interface KantarRenderer {

    Size getSize();

    void release();

    c<KantarEvent> getEventSubject();
}
