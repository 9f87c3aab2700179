package com.veltavo.plus.common.iap.domain.repositories;

/**
 * IAP repository for various use cases.
 *
 */
public interface IapRepository {
}
