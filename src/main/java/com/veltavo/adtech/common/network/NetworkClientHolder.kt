/*
 * Creates one NetworkClient from the config when the holder is constructed.
 */
package com.veltavo.adtech.common.network

class NetworkClientHolder(private val config: NetworkConfig) {

    val client = NetworkClient(config.apiVersion, config.baseUrl)
}
