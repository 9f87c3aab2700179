package com.veltavo.android.events.payloads.interfaces;

/**
 * Consent state for one category, looked up by its id.
 */
public interface IConsent {
    String getCategoryId();
    boolean isConsented();
}
