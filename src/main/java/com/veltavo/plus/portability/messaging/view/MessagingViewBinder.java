/*
 * Contract for binding a MessagingFrameView to a BaseMessagingViewModel, using a
 * LifecycleCoroutineScope that the caller supplies.
 */
package com.veltavo.plus.portability.messaging.view;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.veltavo.plus.portability.messaging.presentation.BaseMessagingViewModel;

public interface MessagingViewBinder {
    void bind(MessagingFrameView messagingFrameView, BaseMessagingViewModel baseMessagingViewModel, LifecycleCoroutineScope lifecycleOwner);
}
