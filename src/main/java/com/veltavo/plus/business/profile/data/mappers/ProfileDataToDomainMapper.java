/*
 * Mapper over the stored and domain content-restriction level types, with type arguments reversed
 * from ProfileDomainToDataMapper.
 */
package com.veltavo.plus.business.profile.data.mappers;

import com.veltavo.plus.business.profile.data.models.ContentRestrictionLevelStored;
import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel;
import com.veltavo.plus.kotlin.mapper.Mapper;

public interface ProfileDataToDomainMapper extends Mapper<ContentRestrictionLevelStored, ContentRestrictionLevel> {
}
