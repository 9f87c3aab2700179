/*
 * Mapper contract that converts the stored API user model into the domain User.
 */
package com.veltavo.plus.user.me.data.api.mappers;

import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.plus.user.me.data.api.models.UserStored;
import com.veltavo.plus.user.me.domain.models.domain.User;

public interface UserMeApiToDomainMapper extends Mapper<UserStored, User> {
}
