package com.veltavo.plus.common.profile.domain.usecases;

/**
 * Marker interface for profile use cases.
 */
public interface ProfileUseCaseMarker {
}
