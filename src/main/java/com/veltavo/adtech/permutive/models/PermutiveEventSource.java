/*
 * Marks whether an event came from the user or from the module, as lower-case strings.
 */
package com.veltavo.adtech.permutive.models;

public enum PermutiveEventSource {

    USER("user"),
    MODULE("module");

    public final String value;

    PermutiveEventSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
