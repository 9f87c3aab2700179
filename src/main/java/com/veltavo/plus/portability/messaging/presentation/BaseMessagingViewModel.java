/*
 * Abstract ViewModel base with no members, used as the view model type that MessagingViewBinder
 * accepts.
 */
package com.veltavo.plus.portability.messaging.presentation;

import androidx.lifecycle.ViewModel;

public abstract class BaseMessagingViewModel extends ViewModel {
}
