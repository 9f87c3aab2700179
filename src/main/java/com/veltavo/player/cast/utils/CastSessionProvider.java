/*
 * Supplies an RxJava Scheduler through getCastSession; the value returned is a Scheduler, not a
 * session object.
 */
package com.veltavo.player.cast.utils;

import io.reactivex.Scheduler;

public interface CastSessionProvider {
    Scheduler getCastSession();
}
