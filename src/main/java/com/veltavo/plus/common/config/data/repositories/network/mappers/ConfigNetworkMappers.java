package com.veltavo.plus.common.config.data.repositories.network.mappers;

/**
 * Config mappers.
 *
 */
public final class ConfigNetworkMappers {
}
