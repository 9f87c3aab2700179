/*
 * Final messaging ViewModel that adds nothing to its abstract base.
 */
package com.veltavo.plus.portability.messaging.presentation;

public final class MessagingViewModel extends BaseMessagingViewModel {
}
