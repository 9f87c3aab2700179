package com.veltavo.plus.business.profile.data.mediators;

/**
 * Marker type with no members.
 */
public interface ProfileDataMediator {
}
