/*
 * Status repository type; it declares no members at all.
 */
package com.veltavo.plus.monetization.status.domain.repositories;

public interface StatusRepository {
}
