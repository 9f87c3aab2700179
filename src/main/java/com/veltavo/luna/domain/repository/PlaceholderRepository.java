/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package com.veltavo.luna.domain.repository;

public interface PlaceholderRepository {
}
