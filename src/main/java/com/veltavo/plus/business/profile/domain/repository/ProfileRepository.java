package com.veltavo.plus.business.profile.domain.repository;

/**
 * Marker type with no members.
 */
public interface ProfileRepository {
}
