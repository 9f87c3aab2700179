package com.veltavo.plus.portability.messaging.presentation;

import androidx.lifecycle.u0;

/**
 * Common supertype, so binders can accept any messaging view model.
 */
public abstract class BaseMessagingViewModel extends u0 {
}
