/*
 * Mapper over the domain and stored content-restriction level types, with type arguments reversed
 * from ProfileDataToDomainMapper.
 */
package com.veltavo.plus.business.profile.data.mappers;

import com.veltavo.plus.business.profile.data.models.ContentRestrictionLevelStored;
import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel;
import com.veltavo.plus.kotlin.mapper.Mapper;

public interface ProfileDomainToDataMapper extends Mapper<ContentRestrictionLevel, ContentRestrictionLevelStored> {
}
