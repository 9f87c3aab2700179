/*
 * Empty marker interface; implementing it adds no behaviour.
 */
package com.veltavo.plus.domain.repositories;

public interface RepositoryMarker {
}
