/*
 * Records a geoblock event in a suspend call that completes with Unit.
 */
package com.veltavo.plus.analytics.domain.usecases.geoblock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GeoblockEventTracker {
    Object trackGeoblock(Continuation<? super Unit> continuation);
}
