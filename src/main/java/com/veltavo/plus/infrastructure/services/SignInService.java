package com.veltavo.plus.infrastructure.services;

import android.app.Activity;

import com.veltavo.plus.infrastructure.domain.model.AuthCredentials;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * This interface defines the methods that can be used to interact with the sign-in service.
 * <p>
 * [addResultListener] can be used to register a listener that will be notified when
 * the sign-in result is available.
 */
public interface SignInService {

    /**
     * Connects the sign-in service to the activity.
     */
    void connect(Activity activity);

    /**
     * Disconnects the service
     */
    void disconnect(Activity activity);

    /**
     * @param listener a result callback to notify when the sign-in result is available
     *
     * @see AuthCredentials
     */
    void addResultListener(Function1<? super Result<AuthCredentials>, Unit> listener);
}
