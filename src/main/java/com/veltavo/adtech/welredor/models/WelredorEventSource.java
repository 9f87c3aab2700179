package com.veltavo.adtech.welredor.models;

public enum WelredorEventSource {

    USER("user"),
    MODULE("module");

    public final String value;

    WelredorEventSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
