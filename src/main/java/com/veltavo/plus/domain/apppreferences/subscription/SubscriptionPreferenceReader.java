/*
 * Marker only: it declares no methods, constants or superinterfaces.
 */
package com.veltavo.plus.domain.apppreferences.subscription;

public interface SubscriptionPreferenceReader {
}
