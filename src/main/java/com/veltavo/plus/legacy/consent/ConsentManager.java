/*
 * Declares the consent flows: showing the banner or the preference centre as RxJava Completables,
 * and a Kotlin suspend call seen from Java that resumes with Unit once consent is updated.
 */
package com.veltavo.plus.legacy.consent;

import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface ConsentManager {
    /**
     * onConsentGivenCallback is a Kotlin no-argument function that is run as part of the banner
     * flow.
     */
    Completable showBanner(AppCompatActivity activity, Function0<Unit> onConsentGivenCallback);
    Completable showPreferenceCenter(AppCompatActivity activity);

    Object awaitConsentUpdate(Continuation<? super Unit> continuation);

    public static final class ConsentManagerDefaults {
        public static final ConsentManagerDefaults INSTANCE = new ConsentManagerDefaults();
    }
    /**
     * Companion refers to a singleton holder that declares no members.
     */
    public static final ConsentManagerDefaults Companion = ConsentManagerDefaults.INSTANCE;
}
