/*
 * Contract that returns a session as an untyped Object, synchronously rather than through a
 * continuation.
 */
package com.veltavo.plus.domain.repositories;

public interface SessionRepository {
    Object getSession();
}
