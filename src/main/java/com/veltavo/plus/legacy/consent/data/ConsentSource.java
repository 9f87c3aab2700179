/*
 * Supplies a consent string through one parameterless getter.
 */
package com.veltavo.plus.legacy.consent.data;

public interface ConsentSource {
    String getConsentString();
}
