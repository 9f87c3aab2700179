/*
 * Supplies the fixed production backend base URL as a constant string.
 */
package com.veltavo.plus.utils;

public final class ApiEndpoints {
    public static final String getProdBaseUrl() {
        return "https://us1-prod.backend.example";
    }
}
