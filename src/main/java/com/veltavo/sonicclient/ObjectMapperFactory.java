/*
 * Singleton factory; each createObjectMapper call returns a new Jackson ObjectMapper that skips
 * JSON properties the target class does not declare instead of throwing.
 */
package com.veltavo.sonicclient;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class ObjectMapperFactory {
    public static final ObjectMapperFactory INSTANCE = new ObjectMapperFactory();

    public final ObjectMapper createObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper;
    }
}
