/*
 * Takes a SessionRepository and a ThrowableMapper, keeps neither, and declares no members.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.mappers.ThrowableMapper

class SocialLoginUseCase(authRepository: SessionRepository, lunaErrorMapper: ThrowableMapper)
