/*
 * Mapper contract that converts the domain User into the stored API model.
 */
package com.veltavo.plus.user.me.data.api.mappers;

import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.plus.user.me.data.api.models.UserStored;
import com.veltavo.plus.user.me.domain.models.domain.User;

public interface UserMeDomainToApiMapper extends Mapper<User, UserStored> {
}
