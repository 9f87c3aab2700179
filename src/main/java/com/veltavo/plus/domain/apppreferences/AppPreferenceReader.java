/*
 * Empty marker, unrelated by inheritance to SubscriptionPreferenceReader, which is also empty.
 */
package com.veltavo.plus.domain.apppreferences;

public interface AppPreferenceReader {
}
