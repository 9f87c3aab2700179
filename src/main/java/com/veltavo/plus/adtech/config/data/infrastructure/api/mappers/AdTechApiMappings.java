/*
 * Exposes an endpoint string together with the DeviceType that getMapper returns.
 */
package com.veltavo.plus.adtech.config.data.infrastructure.api.mappers;

public interface AdTechApiMappings {
    String getEndpoint();

    DeviceType getMapper();
}
