/*
 * Gives each consent status a fixed int: 1 for given, 0 for not given and -1 for not collected.
 */
package com.veltavo.plus.legacy.consent;

public enum ConsentStatus {
    GIVEN(1),
    NOT_GIVEN(0),
    NOT_COLLECTED(-1);

    public final int value;

    ConsentStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
