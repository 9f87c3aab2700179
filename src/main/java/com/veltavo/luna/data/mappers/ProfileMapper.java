package com.veltavo.luna.data.mappers;

import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile;
import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.sonicclient.model.SProfile;

/**
 * Mapper to convert [SProfile] from sonic client to [LegacyProfile] domain model
 */
public interface ProfileMapper extends Mapper<SProfile, LegacyProfile> {
}
