package com.veltavo.plus.legacy.consent;

import androidx.appcompat.app.d;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface ConsentManager {
    /**
     * Each returns a Completable; the callback runs once consent is given.
     */
    io.reactivex.b showBanner(d activity, Function0<Unit> onConsentGivenCallback);
    io.reactivex.b showPreferenceCenter(d activity);

    /**
     * Suspends until the consent state is next updated.
     */
    Object awaitConsentUpdate(Continuation<? super Unit> continuation);

    public static final class ConsentManagerDefaults {
        public static final ConsentManagerDefaults INSTANCE = new ConsentManagerDefaults();
    }
    public static final ConsentManagerDefaults Companion = ConsentManagerDefaults.INSTANCE;
}
