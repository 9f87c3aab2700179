/*
 * Mapper specialised to ProfileStored and LegacyProfile; it adds no members of its own.
 */
package com.veltavo.plus.business.profile.data.mappers;

import com.veltavo.plus.business.profile.data.models.ProfileStored;
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile;
import com.veltavo.plus.kotlin.mapper.Mapper;

public interface LegacyProfileMapper extends Mapper<ProfileStored, LegacyProfile> {
}
