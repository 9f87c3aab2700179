/*
 * No members; separate from AppPreferenceDefaults, since neither extends the other.
 */
package com.veltavo.plus.domain.apppreferences.subscription;

public interface SubscriptionPreferenceDefaults {
}
