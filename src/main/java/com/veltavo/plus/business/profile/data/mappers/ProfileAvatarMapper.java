/*
 * Mapper specialised to a pair of LegacyProfile and byte array on one side and ProfileStored on
 * the other.
 */
package com.veltavo.plus.business.profile.data.mappers;

import com.veltavo.plus.business.profile.data.models.ProfileStored;
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile;
import com.veltavo.plus.kotlin.mapper.Mapper;

import kotlin.Pair;

public interface ProfileAvatarMapper extends Mapper<Pair<? extends LegacyProfile, ? extends byte[]>, ProfileStored> {
}
