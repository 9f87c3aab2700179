/*
 * Implements Route and keeps a UserRepository, adding no members of its own.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.user.domain.repositories.UserRepository

class UserUseCase(private val userRepository: UserRepository) : Route {

}
