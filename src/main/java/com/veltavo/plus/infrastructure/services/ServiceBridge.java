package com.veltavo.plus.infrastructure.services;

import android.content.Context;
import android.content.Intent;

/**
 * This interface defines the methods that can be used to start and bind a service.
 */
public interface ServiceBridge {

    /**
     * Starts the service
     * @param intent the intent to start the service
     */
    Object startService(Intent intent);

    /**
     * Binds to the service
     * @param context the context to bind to the service
     */
    Object bindService(Context context);
}
