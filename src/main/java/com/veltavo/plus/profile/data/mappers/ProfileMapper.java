/*
 * Binds the generic Mapper to the stored and domain profile types without adding members.
 */
package com.veltavo.plus.profile.data.mappers;

import com.veltavo.plus.business.profile.data.models.ProfileStored;
import com.veltavo.plus.business.profile.domain.models.Profile;
import com.veltavo.plus.kotlin.mapper.Mapper;

public interface ProfileMapper extends Mapper<ProfileStored, Profile> {
}
